/*
 * A MenuPresenter that keeps the MenuBuilder it was initialised with, forwards close events to its
 * callback, and saves and restores which item is checked. It supplies no menu view and declines
 * sub-menus, action-item flagging and action-view expansion by returning null or false. The
 * checked item lives in AdapterHolder, which unchecks the previous item when a new one is chosen.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.MenuView;
import androidx.appcompat.view.menu.SubMenuBuilder;

/**
 * Presenter of a navigation menu: the menu it shows, the state of its item list (the checked item
 * and whether updates are held off) and the callback told when the menu closes.
 */
public final class MenuItemHolder implements MenuPresenter {
    /**
     * Set by initForMenu; until then closeMenu and onRestoreInstanceState do nothing.
     */
    public MenuBuilder menu;
    public final AdapterHolder adapterHolder = new AdapterHolder();
    public Callback callback;
    /**
     * Returned by getId; it stays 0 unless the field is assigned.
     */
    public int id;

    /** The navigation list's state: its checked item and whether updates are held off. */
    public static final class AdapterHolder {
        public boolean suppressUpdates;
        public MenuItemImpl checkedItem;

        public final void setCheckedItem(MenuItemImpl item) {
            // Choosing the current item again, or one that is not checkable, leaves the selection
            // unchanged.
            if (checkedItem == item || !item.isCheckable()) {
                return;
            }
            if (checkedItem != null) {
                checkedItem.setChecked(false);
            }
            checkedItem = item;
            item.setChecked(true);
        }
    }

    public final void closeMenu() {
        if (menu != null) {
            // Passing true closes all menus, including any open sub-menu.
            menu.close(true);
        }
    }

    @Override
    public void initForMenu(Context context, MenuBuilder menu) {
        this.menu = menu;
    }

    @Override
    public MenuView getMenuView(ViewGroup root) {
        return null;
    }

    @Override
    public void updateMenuView(boolean cleared) {
    }

    @Override
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onSubMenuSelected(SubMenuBuilder subMenu) {
        return false;
    }

    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        if (callback != null) {
            callback.onCloseMenu(menu, allMenusAreClosing);
        }
    }

    @Override
    public boolean flagActionItems() {
        return false;
    }

    @Override
    public boolean expandItemActionView(MenuBuilder menu, MenuItemImpl item) {
        return false;
    }

    @Override
    public boolean collapseItemActionView(MenuBuilder menu, MenuItemImpl item) {
        return false;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();
        // Nothing is stored when no item is checked, so restore then reads the default 0.
        if (adapterHolder.checkedItem != null) {
            state.putInt("checked_item", adapterHolder.checkedItem.getItemId());
        }
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle && menu != null) {
            // 0 stands for no saved item, so an item whose id is 0 is never restored as checked.
            int checkedId = ((Bundle) state).getInt("checked_item", 0);
            android.view.MenuItem item = checkedId == 0 ? null : menu.findItem(checkedId);
            // An id no longer found in the menu gives null and is skipped.
            if (item instanceof MenuItemImpl) {
                adapterHolder.setCheckedItem((MenuItemImpl) item);
            }
        }
    }
}
