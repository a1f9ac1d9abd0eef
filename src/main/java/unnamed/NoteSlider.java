/*
 * Manages a floating panel whose seek bar sets one named variable between a lower and an upper
 * bound. The panel is inflated on first use. Each value change is written into a shared map under
 * the label and can be reported to a listener, with the controller as the argument. Tapping a
 * bound label opens a dialog to edit that bound. The close button and both bound labels share one
 * listener class, told apart by a code.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zenvotro.nicev.FloatingLinearLayout;
import com.gallatec.examsprep.bece.R;

import java.util.ArrayList;
import java.util.HashMap;

public final class NoteSlider {
    public static final ArrayList registry = new ArrayList<>();
    public String label;
    public FloatingLinearLayout sliderLayout;
    public ViewGroup parent;
    public TextView valueLabel;
    public TextView minLabel;
    public TextView maxLabel;
    public SeekBar seekBar;
    public View closeButton;
    public double minBound;
    public double maxBound;
    public double currentValue;
    public HashMap<String, Double> values;
    public MathInputController callbackTarget;
    public SliderChangeListener listener;
    public double savedValue;

    public void initViews() {
        LayoutInflater inflater = LayoutInflater.from(this.parent.getContext());
        // Inflated with attachToRoot false, so the panel is not added to the parent here.
        sliderLayout = (FloatingLinearLayout) inflater.inflate(R.layout.note_slider_layout, this.parent, false);
        valueLabel = sliderLayout.findViewById(R.id.name_view);
        minLabel = sliderLayout.findViewById(R.id.min_value_view);
        maxLabel = sliderLayout.findViewById(R.id.max_value_view);
        seekBar = sliderLayout.findViewById(R.id.seekbar_view);
        closeButton = sliderLayout.findViewById(R.id.close_button);
        sliderLayout.setEnableResize(false);
        // Codes 0, 1 and 2 select close, edit-min and edit-max behaviour in the shared listener.
        closeButton.setOnClickListener(new NoteSliderClickListener(this, (byte) 0));
        seekBar.setOnSeekBarChangeListener(new NoteSliderSeekListener(this));
        minLabel.setOnClickListener(new NoteSliderClickListener(this, (byte) 1));
        maxLabel.setOnClickListener(new NoteSliderClickListener(this, (byte) 2));
    }

    /**
     * The value and the map are updated either way; z only decides whether the listener is told.
     */
    public void updateValue(boolean z) {
        // Example: min 0, max 10, progress 25 of 100 gives 10 * 25 / 100 + 0 = 2.5.
        double min = this.minBound;
        // Map the seek bar position linearly onto [minBound, maxBound]
        this.currentValue = ((this.maxBound - min) * this.seekBar.getProgress()) / this.seekBar.getMax() + min;
        valueLabel.setText(this.label + " = " + MathParser.formatNumber(5, this.currentValue));
        // bind must have supplied the map before this runs.
        values.put(this.label, this.currentValue);
        if (!z || this.listener == null) {
            return;
        }
        this.listener.onSliderChanged(this.callbackTarget);
    }

    /** Inflates the panel on first use and shows the bounds and the value. */
    public void refresh() {
        if (sliderLayout == null) {
            initViews();
        }
        // Bounds show in Double.toString form such as 0.0, while the value is shown through
        // formatNumber with 5.
        minLabel.setText("" + minBound);
        maxLabel.setText("" + maxBound);
        valueLabel.setText(label + " = " + MathParser.formatNumber(5, currentValue));
    }

    /** Takes the shared variable values the slider writes its value into. */
    public void bind(HashMap<String, Double> values) {
        this.values = values;
    }

    /** Moves the seek bar to the current value and writes it; notify tells the listener. */
    public void render(boolean notify) {
        refresh();
        double span = maxBound - minBound;
        // The inverse of the mapping in updateValue, where an empty or inverted range pins the bar
        // at 0. Example: bounds 0 and 10, value 12, max 100 gives 120, which is clamped to 100
        // below.
        int progress = span <= 0 ? 0 : (int) Math.round((currentValue - minBound) / span * seekBar.getMax());
        seekBar.setProgress(Math.max(0, Math.min(seekBar.getMax(), progress)));
        // The value is clamped only after the progress is computed, so 12 is stored as 10.
        currentValue = Math.max(minBound, Math.min(maxBound, currentValue));
        values.put(label, currentValue);
        valueLabel.setText(label + " = " + MathParser.formatNumber(5, currentValue));
        if (notify && listener != null) {
            listener.onSliderChanged(callbackTarget);
        }
    }

    public void applyTheme(boolean isDarkTheme) {
        int textColor;
        // There is nothing to theme until the panel exists and is attached to a parent.
        if (this.sliderLayout == null || this.sliderLayout.getParent() == null) {
            return;
        }
        if (isDarkTheme) {
            int defaultColor = ColorUtil.colorOrDefault(Color.BLACK, "#F5F5F5");
            this.sliderLayout.setFillColor(defaultColor);
            // The text colour is derived from the fill so that it stays readable on either
            // background.
            textColor = ImageEncoder.getReadableTextColor(defaultColor);
        } else {
            int defaultColor = ColorUtil.colorOrDefault(Color.BLACK, "#404040");
            this.sliderLayout.setFillColor(defaultColor);
            textColor = ImageEncoder.getReadableTextColor(defaultColor);
        }
        this.sliderLayout.invalidate();
        this.valueLabel.setTextColor(textColor);
    }

    /**
     * Opens a dialog prefilled with the current min or max; Update passes the input box and the
     * chosen bound to NoteSliderInputListener.
     */
    public void showInputDialog(boolean isMin) {
        View parentView = this.parent;
        SettingsDialog dialog = AppUtils.createPopupWindow(parentView.getContext());
        String type = isMin ? "Min" : "Max";
        double limit = isMin ? this.minBound : this.maxBound;
        dialog.setTitle(StringFormatter.concat("Set ", type, " ").append(this.label).toString());
        Resources resources = parentView.getContext().getResources();
        int inputHeight = resources.getDimensionPixelSize(R.dimen.wrapped_view_height);
        EditText editText = (EditText) dialog.addInputBox(StringFormatter.concatPair(type, " ") + this.label, 1.0f, inputHeight,
                "" + limit, false, "value").getInputBox();

        dialog.setNegativeButton("Cancel", null);
        dialog.setPositiveButton("Update", new NoteSliderInputListener(this, editText, isMin));
        dialog.show();
    }
}
