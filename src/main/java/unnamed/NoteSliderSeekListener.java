package unnamed;

import android.widget.SeekBar;

/** Moves the slider's value with its seek bar; only the user's moves re-evaluate the row. */
public final class NoteSliderSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final NoteSlider slider;

    public NoteSliderSeekListener(NoteSlider slider) {
        this.slider = slider;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        slider.updateValue(fromUser);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        slider.updateValue(true);
    }
}
