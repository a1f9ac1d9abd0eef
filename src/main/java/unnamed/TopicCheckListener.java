package unnamed;

import android.widget.CompoundButton;

/** Keeps the ticked state of a choice list in step with its check boxes (the box's tag is its index). */
public final class TopicCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final boolean[] checked;
    public final byte kind;

    public TopicCheckListener(boolean[] checked, byte kind) {
        this.checked = checked;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton box, boolean isChecked) {
        checked[(Integer) box.getTag()] = isChecked;
    }
}
