package unnamed;

import java.util.List;

/** A screen that shows a loaded list of items. */
public interface ItemsScreen {
    void showItems(List items);
}
