package unnamed;

import android.view.MenuItem;

/**
 * Owner of a menu: receives the selected item and the menu's close.
 */
public interface MenuItemCallback {
    boolean onNavigationItemSelected(Renderer menu, MenuItem item);

    void onMenuClosed(Renderer menu);
}
