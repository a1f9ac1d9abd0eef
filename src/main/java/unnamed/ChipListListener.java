package unnamed;

import java.util.List;

/** Told when the list of chosen chips changes, or the names picked in a ListPickerDialog. */
public interface ChipListListener {
    void onListChanged(List list);
}
