/*
 * Adapts a MenuItem expand/collapse listener so that it receives items passed through the
 * MenuItemWrapper instead of the raw platform item.
 */
package unnamed;

import android.view.MenuItem;

public final class MenuItemExpandListenerWrapper implements MenuItem.OnActionExpandListener {
    public final MenuItemWrapper wrapper;
    public final MenuItem.OnActionExpandListener listener;

    public MenuItemExpandListenerWrapper(MenuItemWrapper wrapper, MenuItem.OnActionExpandListener listener) {
        this.wrapper = wrapper;
        this.listener = listener;
    }

    @Override
    public final boolean onMenuItemActionCollapse(MenuItem item) {
        // Wraps the item first, then delegates. The listener's return value, which decides whether
        // the action proceeds, is passed back unchanged.
        MenuItem wrappedItem = this.wrapper.wrap(item);
        return this.listener.onMenuItemActionCollapse(wrappedItem);
    }

    @Override
    public final boolean onMenuItemActionExpand(MenuItem item) {
        MenuItem wrappedItem = this.wrapper.wrap(item);
        return this.listener.onMenuItemActionExpand(wrappedItem);
    }
}
