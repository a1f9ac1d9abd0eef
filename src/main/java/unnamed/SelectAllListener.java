package unnamed;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import java.util.List;

/** The select-all box of a choice list: ticking or clearing it ticks or clears every choice. */
public final class SelectAllListener implements CompoundButton.OnCheckedChangeListener {
    public final List items;
    public final boolean[] checked;
    public final CheckBox[] boxes;

    public SelectAllListener(List items, boolean[] checked, CheckBox[] boxes) {
        this.items = items;
        this.checked = checked;
        this.boxes = boxes;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        for (int i = 0; i < boxes.length; i++) {
            checked[i] = isChecked;
            if (boxes[i] != null) {
                boxes[i].setChecked(isChecked);
            }
        }
    }
}
