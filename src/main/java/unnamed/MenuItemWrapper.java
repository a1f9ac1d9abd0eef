package unnamed;

import android.view.MenuItem;

import androidx.collection.SimpleArrayMap;

/** Keeps one wrapper per platform menu item; an item with no wrapper stands for itself. */
public class MenuItemWrapper {
    public final SimpleArrayMap<MenuItem, MenuItem> wrappers = new SimpleArrayMap<>();

    public MenuItem wrap(MenuItem item) {
        MenuItem wrapper = wrappers.get(item);
        return wrapper != null ? wrapper : item;
    }
}
