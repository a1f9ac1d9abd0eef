package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * Sets the slider's minimum (or maximum) to the number typed; the bounds are swapped when they
 * cross, and the value keeps its place in the new range. A number that cannot be read changes
 * nothing.
 */
public final class NoteSliderInputListener implements DialogInterface.OnClickListener {
    public final NoteSlider slider;
    public final EditText input;
    public final boolean isMin;

    public NoteSliderInputListener(NoteSlider slider, EditText input, boolean isMin) {
        this.slider = slider;
        this.input = input;
        this.isMin = isMin;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        double value;
        try {
            value = Double.parseDouble(input.getText().toString().trim());
        } catch (NumberFormatException e) {
            return;
        }
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return;
        }
        if (isMin) {
            slider.minBound = value;
        } else {
            slider.maxBound = value;
        }
        if (slider.minBound > slider.maxBound) {
            double swap = slider.minBound;
            slider.minBound = slider.maxBound;
            slider.maxBound = swap;
        }
        slider.minLabel.setText(MathParser.formatNumber(5, slider.minBound));
        slider.maxLabel.setText(MathParser.formatNumber(5, slider.maxBound));
        double span = slider.maxBound - slider.minBound;
        double current = Math.max(slider.minBound, Math.min(slider.maxBound, slider.currentValue));
        slider.seekBar.setProgress(span == 0 ? 0 : (int) Math.round((current - slider.minBound) / span * slider.seekBar.getMax()));
        slider.updateValue(true);
    }
}
