/*
 * A submenu that keeps its own header: a title, an icon or a custom view. Root lookup is handed to
 * the parent menu, while setIcon and getItem go to the parent's menu item this submenu hangs from.
 * The header setters only store fields and return this, so calls can be chained, and clearHeader
 * empties all three header fields together.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

/**
 * Menu opened from one item of a parent menu; its root is the parent's root.
 */
public class SubMenuRenderer extends Renderer implements SubMenu {
    public final Renderer parentMenu;
    public final MenuItemData item;
    public CharSequence headerTitle;
    public Drawable headerIcon;
    public View headerView;

    public SubMenuRenderer(Context context, Renderer parentMenu, MenuItemData item) {
        super(context);
        this.parentMenu = parentMenu;
        this.item = item;
    }

    @Override
    public Renderer getRootMenu() {
        // Asking the parent instead of answering itself means a submenu of a submenu resolves
        // through each parent in turn.
        return parentMenu.getRootMenu();
    }

    @Override
    public SubMenu setHeaderTitle(int titleRes) {
        // The resource is turned into text once, here, and headerTitle stores that text rather
        // than the id.
        headerTitle = context.getString(titleRes);
        return this;
    }

    @Override
    public SubMenu setHeaderTitle(CharSequence title) {
        headerTitle = title;
        return this;
    }

    @Override
    public SubMenu setHeaderIcon(int iconRes) {
        headerIcon = context.getDrawable(iconRes);
        return this;
    }

    @Override
    public SubMenu setHeaderIcon(Drawable icon) {
        headerIcon = icon;
        return this;
    }

    @Override
    public SubMenu setHeaderView(View view) {
        headerView = view;
        return this;
    }

    @Override
    public void clearHeader() {
        headerTitle = null;
        headerIcon = null;
        headerView = null;
    }

    @Override
    public SubMenu setIcon(int iconRes) {
        ((MenuItem) item).setIcon(iconRes);
        return this;
    }

    @Override
    public SubMenu setIcon(Drawable icon) {
        ((MenuItem) item).setIcon(icon);
        return this;
    }

    @Override
    public MenuItem getItem() {
        // This is the item passed to the constructor, the entry in the parent menu that opens this
        // submenu.
        return (MenuItem) item;
    }
}
