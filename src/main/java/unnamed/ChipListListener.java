package unnamed;

import java.util.List;

/** Told when the list of chosen chips changes. */
public interface ChipListListener {
    void onListChanged(List list);
}
