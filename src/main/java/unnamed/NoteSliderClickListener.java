/*
 * One listener class serves three slider-panel buttons and tells them apart only by the kind byte
 * fixed at construction; any kind other than 0 or 1 falls to the maximum dialog.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

/** Slider panel clicks: 0 closes the panel (and forgets the slider), 1 edits the minimum, 2 the maximum. */
public final class NoteSliderClickListener implements View.OnClickListener {
    public final NoteSlider slider;
    public final byte kind;

    public NoteSliderClickListener(NoteSlider slider, byte kind) {
        this.slider = slider;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // The panel may already be detached, so its parent is checked before removal, and
                // the registry entry is dropped either way.
                ViewGroup parent = (ViewGroup) slider.sliderLayout.getParent();
                if (parent != null) {
                    parent.removeView(slider.sliderLayout);
                }
                NoteSlider.registry.remove(slider);
                return;
            }
            case 1:
                slider.showInputDialog(true);
                return;
            default:
                slider.showInputDialog(false);
        }
    }
}
