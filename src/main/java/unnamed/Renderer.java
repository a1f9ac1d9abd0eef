/*
 * Keeps menu items in one list sorted by their order value, plus a cached list of the visible ones
 * that is rebuilt lazily after any change flagged through onItemsChanged. Changes can be batched:
 * between stopDispatchingItemsChanged and startDispatchingItemsChanged they only set a pending
 * flag, which is replayed once at the end. Clicks and identifier actions reach owner only when it
 * is a MenuItemCallback. Sub-menus are SubMenuRenderer objects attached to the item that opens
 * them.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.SubMenu;

import java.util.ArrayList;

/**
 * Menu model behind toolbars, action modes and navigation lists: keeps the items in order,
 * the visible subset, the checked (expanded) item and the owner told about item clicks.
 */
public class Renderer implements android.view.Menu {
    public final Context context;
    public final ArrayList<MenuItemData> items = new ArrayList<>();
    public final ArrayList<MenuItemData> visibleItems = new ArrayList<>();
    public MenuItemData checkedItem;
    public Object owner;
    public boolean headerMode;
    public boolean groupDividers;
    /**
     * Starts true so the first getVisibleItems call builds the list; onItemsChanged sets it again
     * whenever items change outside a pause.
     */
    public boolean visibleItemsStale = true;
    public boolean dispatchPaused;
    public boolean changedWhilePaused;
    public boolean shortcutsVisible;

    public Renderer(Context context) {
        this.context = context;
    }

    public Renderer getRootMenu() {
        return this;
    }

    public final void close(boolean allMenusAreClosing) {
        if (owner instanceof MenuItemCallback) {
            ((MenuItemCallback) owner).onMenuClosed(this);
        }
    }

    @Override
    public void close() {
        close(true);
    }

    public void stopDispatchingItemsChanged() {
        // Only the first call of a pause clears the pending flag, so repeated stop calls do not
        // drop a change already recorded.
        if (!dispatchPaused) {
            dispatchPaused = true;
            changedWhilePaused = false;
        }
    }

    public void startDispatchingItemsChanged() {
        dispatchPaused = false;
        // Changes made while paused are reported once, however many there were.
        if (changedWhilePaused) {
            changedWhilePaused = false;
            onItemsChanged();
        }
    }

    public void onItemsChanged() {
        if (dispatchPaused) {
            changedWhilePaused = true;
            return;
        }
        visibleItemsStale = true;
    }

    /** Brings the item list up to date before it is read; items keep their insertion order. */
    public void refreshItems() {
        getVisibleItems();
    }

    public ArrayList<MenuItemData> getVisibleItems() {
        if (!visibleItemsStale) {
            return visibleItems;
        }
        // The same list object is cleared and refilled, so a list returned earlier changes along
        // with it.
        visibleItems.clear();
        for (MenuItemData item : items) {
            if (((MenuItem) item).isVisible()) {
                visibleItems.add(item);
            }
        }
        visibleItemsStale = false;
        return visibleItems;
    }

    public boolean hasGroupDividers() {
        return groupDividers;
    }

    @Override
    public void setGroupDividerEnabled(boolean enabled) {
        groupDividers = enabled;
    }

    public boolean dispatchMenuItemSelected(MenuItem item) {
        return owner instanceof MenuItemCallback && ((MenuItemCallback) owner).onNavigationItemSelected(this, item);
    }

    public MenuItem addItem(int groupId, int itemId, int order, CharSequence title) {
        MenuItemData item = new MenuItemData(this, groupId, itemId, order, title);
        int index = items.size();
        // Walks back past items with a larger order, so the new item goes after all items of equal
        // order. With orders 0, 2, 2, 5 and a new order 2, index goes from 4 to 3 and stops at the
        // second 2, giving 0, 2, 2, 2, 5.
        while (index > 0 && ((MenuItem) items.get(index - 1)).getOrder() > order) {
            index--;
        }
        items.add(index, item);
        onItemsChanged();
        return (MenuItem) item;
    }

    @Override
    public MenuItem add(CharSequence title) {
        return addItem(0, 0, 0, title);
    }

    @Override
    public MenuItem add(int titleRes) {
        return addItem(0, 0, 0, context.getString(titleRes));
    }

    @Override
    public MenuItem add(int groupId, int itemId, int order, CharSequence title) {
        return addItem(groupId, itemId, order, title);
    }

    @Override
    public MenuItem add(int groupId, int itemId, int order, int titleRes) {
        return addItem(groupId, itemId, order, context.getString(titleRes));
    }

    @Override
    public SubMenu addSubMenu(CharSequence title) {
        return addSubMenu(0, 0, 0, title);
    }

    @Override
    public SubMenu addSubMenu(int titleRes) {
        return addSubMenu(0, 0, 0, context.getString(titleRes));
    }

    @Override
    public SubMenu addSubMenu(int groupId, int itemId, int order, CharSequence title) {
        // addItem places and counts the new item like any other; the sub-menu is then linked to it
        // and returned.
        MenuItemData item = (MenuItemData) addItem(groupId, itemId, order, title);
        SubMenuRenderer subMenu = new SubMenuRenderer(context, this, item);
        item.setSubMenu(subMenu);
        return subMenu;
    }

    @Override
    public SubMenu addSubMenu(int groupId, int itemId, int order, int titleRes) {
        return addSubMenu(groupId, itemId, order, context.getString(titleRes));
    }

    @Override
    public int addIntentOptions(int groupId, int itemId, int order, ComponentName caller, Intent[] specifics,
            Intent intent, int flags, MenuItem[] outSpecificItems) {
        return 0;
    }

    @Override
    public void removeItem(int id) {
        // Only the first item with the id is removed; no match leaves both the menu and the change
        // flag untouched.
        for (int i = 0; i < items.size(); i++) {
            if (((MenuItem) items.get(i)).getItemId() == id) {
                items.remove(i);
                onItemsChanged();
                return;
            }
        }
    }

    @Override
    public void removeGroup(int groupId) {
        boolean changed = false;
        // Walks from the end so that removing an item does not shift the ones still to be checked.
        for (int i = items.size() - 1; i >= 0; i--) {
            if (((MenuItem) items.get(i)).getGroupId() == groupId) {
                items.remove(i);
                changed = true;
            }
        }
        if (changed) {
            onItemsChanged();
        }
    }

    @Override
    public void clear() {
        items.clear();
        // checkedItem is dropped too, since the item it pointed at is no longer in the menu.
        checkedItem = null;
        onItemsChanged();
    }

    @Override
    public void setGroupCheckable(int group, boolean checkable, boolean exclusive) {
        for (MenuItemData item : items) {
            // Checkable and enabled changes do not call onItemsChanged, since getVisibleItems
            // filters on visibility alone; setGroupVisible below does call it.
            if (((MenuItem) item).getGroupId() == group) {
                ((MenuItem) item).setCheckable(checkable);
            }
        }
    }

    @Override
    public void setGroupVisible(int group, boolean visible) {
        for (MenuItemData item : items) {
            if (((MenuItem) item).getGroupId() == group) {
                ((MenuItem) item).setVisible(visible);
            }
        }
        onItemsChanged();
    }

    @Override
    public void setGroupEnabled(int group, boolean enabled) {
        for (MenuItemData item : items) {
            if (((MenuItem) item).getGroupId() == group) {
                ((MenuItem) item).setEnabled(enabled);
            }
        }
    }

    @Override
    public boolean hasVisibleItems() {
        // Reads items directly rather than the cached list, so the answer holds even while that
        // cache is stale.
        for (MenuItemData item : items) {
            if (((MenuItem) item).isVisible()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public MenuItem findItem(int id) {
        // Depth first: each item is checked before its sub-menu, and the first match in list order
        // wins; returns null when no item at any level has the id.
        for (MenuItemData item : items) {
            MenuItem menuItem = (MenuItem) item;
            if (menuItem.getItemId() == id) {
                return menuItem;
            }
            if (menuItem.hasSubMenu()) {
                MenuItem found = menuItem.getSubMenu().findItem(id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public MenuItem getItem(int index) {
        return (MenuItem) items.get(index);
    }

    @Override
    public boolean performShortcut(int keyCode, KeyEvent event, int flags) {
        return false;
    }

    @Override
    public boolean isShortcutKey(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean performIdentifierAction(int id, int flags) {
        MenuItem item = findItem(id);
        // A missing or disabled item yields false without reaching the owner.
        return item != null && item.isEnabled() && dispatchMenuItemSelected(item);
    }

    @Override
    public void setQwertyMode(boolean isQwerty) {
    }
}
