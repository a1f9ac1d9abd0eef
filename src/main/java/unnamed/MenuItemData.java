/*
 * A MenuItem kept as plain fields and owned by a Renderer menu. The item uses the menu's context
 * for string titles, icon resources, inflated action views and starting its intent. An icon is
 * held either as a drawable or as a resource id, and the id is resolved lazily on the first
 * getIcon. invoke offers the item to the click listener, then the intent, then the menu's
 * dispatchMenuItemSelected, stopping at the first that handles it. Action-view expand and collapse
 * share one flag that the expand listener can veto.
 */
package unnamed;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.ActionProvider;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

/** One item of a Renderer menu. */
public final class MenuItemData implements MenuItem {
    /**
     * The owning menu; invoke, setTitle(int), getIcon and setActionView(int) all rely on its
     * context or dispatch.
     */
    public final Renderer menu;
    public final int groupId;
    public final int itemId;
    public final int order;
    public CharSequence title;
    public CharSequence titleCondensed;
    public Drawable icon;
    /**
     * 0 means no resource. A nonzero id with a null icon is loaded by getIcon.
     */
    public int iconRes;
    public Intent intent;
    public char numericShortcut;
    public char alphabeticShortcut;
    public boolean checkable;
    public boolean checked;
    /**
     * Items start visible and enabled, and neither checkable nor checked.
     */
    public boolean visible = true;
    public boolean enabled = true;
    public SubMenuRenderer subMenu;
    public OnMenuItemClickListener clickListener;
    public OnActionExpandListener expandListener;
    public View actionView;
    public ActionProvider actionProvider;
    public int showAsAction;
    public boolean actionViewExpanded;

    public MenuItemData(Renderer menu, int groupId, int itemId, int order, CharSequence title) {
        this.menu = menu;
        this.groupId = groupId;
        this.itemId = itemId;
        this.order = order;
        this.title = title;
    }

    public final void setSubMenu(SubMenuRenderer subMenu) {
        this.subMenu = subMenu;
        if (subMenu != null) {
            // The sub-menu's header takes the title at attach time; a later setTitle does not
            // update it.
            subMenu.setHeaderTitle(title);
        }
    }

    /** Runs the click listener, then the intent, then lets the menu's owner handle it. */
    public final boolean invoke() {
        // A listener that returns false lets handling fall through to the intent.
        if (clickListener != null && clickListener.onMenuItemClick(this)) {
            return true;
        }
        if (intent != null) {
            // Starting the intent counts as handled, so the menu's owner is not told of the
            // selection.
            menu.context.startActivity(intent);
            return true;
        }
        // With neither a listener nor an intent handling it, the result is whatever the menu's
        // dispatch returns.
        return menu.dispatchMenuItemSelected(this);
    }

    @Override public int getItemId() { return itemId; }
    @Override public int getGroupId() { return groupId; }
    @Override public int getOrder() { return order; }
    @Override public MenuItem setTitle(CharSequence title) { this.title = title; return this; }
    @Override public MenuItem setTitle(int title) { this.title = menu.context.getString(title); return this; }
    @Override public CharSequence getTitle() { return title; }
    @Override public MenuItem setTitleCondensed(CharSequence title) { this.titleCondensed = title; return this; }
    /**
     * Falls back to the full title when no condensed title is set; both can be null.
     */
    @Override public CharSequence getTitleCondensed() { return titleCondensed != null ? titleCondensed : title; }
    /**
     * Setting a drawable clears the resource id, and setting an id clears the drawable, so only
     * the latest kind is used.
     */
    @Override public MenuItem setIcon(Drawable icon) { this.icon = icon; this.iconRes = 0; return this; }
    @Override public MenuItem setIcon(int iconRes) { this.icon = null; this.iconRes = iconRes; return this; }

    @Override
    public Drawable getIcon() {
        if (icon == null && iconRes != 0) {
            // The loaded drawable is cached in icon, so later calls reuse it until setIcon
            // replaces it.
            icon = androidx.core.content.ContextCompat.getDrawable(menu.context, iconRes);
        }
        return icon;
    }

    @Override public MenuItem setIntent(Intent intent) { this.intent = intent; return this; }
    @Override public Intent getIntent() { return intent; }
    /**
     * The alphabetic shortcut is stored lowercased, e.g. 'S' becomes 's'; the numeric shortcut is
     * stored as given.
     */
    @Override public MenuItem setShortcut(char numericChar, char alphaChar) { numericShortcut = numericChar; alphabeticShortcut = Character.toLowerCase(alphaChar); return this; }
    @Override public MenuItem setNumericShortcut(char numericChar) { numericShortcut = numericChar; return this; }
    @Override public char getNumericShortcut() { return numericShortcut; }
    @Override public MenuItem setAlphabeticShortcut(char alphaChar) { alphabeticShortcut = Character.toLowerCase(alphaChar); return this; }
    @Override public char getAlphabeticShortcut() { return alphabeticShortcut; }
    @Override public MenuItem setCheckable(boolean checkable) { this.checkable = checkable; return this; }
    @Override public boolean isCheckable() { return checkable; }
    @Override public MenuItem setChecked(boolean checked) { this.checked = checked; return this; }
    @Override public boolean isChecked() { return checked; }
    @Override public MenuItem setVisible(boolean visible) { this.visible = visible; return this; }
    @Override public boolean isVisible() { return visible; }
    @Override public MenuItem setEnabled(boolean enabled) { this.enabled = enabled; return this; }
    @Override public boolean isEnabled() { return enabled; }
    @Override public boolean hasSubMenu() { return subMenu != null; }
    @Override public SubMenu getSubMenu() { return subMenu; }
    @Override public MenuItem setOnMenuItemClickListener(OnMenuItemClickListener listener) { this.clickListener = listener; return this; }
    /**
     * Items of this menu carry no context-menu info.
     */
    @Override public ContextMenu.ContextMenuInfo getMenuInfo() { return null; }
    /**
     * Both show-as-action setters store the flags unchanged.
     */
    @Override public void setShowAsAction(int actionEnum) { this.showAsAction = actionEnum; }
    @Override public MenuItem setShowAsActionFlags(int actionEnum) { this.showAsAction = actionEnum; return this; }
    @Override public MenuItem setActionView(View view) { this.actionView = view; return this; }

    @Override
    public MenuItem setActionView(int resId) {
        // Inflated with no parent, so the layout params of the resource's root view are not
        // applied.
        this.actionView = android.view.LayoutInflater.from(menu.context).inflate(resId, null);
        return this;
    }

    @Override public View getActionView() { return actionView; }
    @Override public MenuItem setActionProvider(ActionProvider actionProvider) { this.actionProvider = actionProvider; return this; }
    @Override public ActionProvider getActionProvider() { return actionProvider; }

    @Override
    public boolean expandActionView() {
        // Expansion needs an action view, and returns false without calling the listener when the
        // view is already expanded.
        if (actionView == null || actionViewExpanded) {
            return false;
        }
        // With no listener, expansion always succeeds; a listener that returns false vetoes it,
        // and the method then returns false.
        if (expandListener == null || expandListener.onMenuItemActionExpand(this)) {
            actionViewExpanded = true;
        }
        return actionViewExpanded;
    }

    @Override
    public boolean collapseActionView() {
        if (!actionViewExpanded) {
            return false;
        }
        // Same veto rule on collapse; the result is true only when the flag actually cleared.
        if (expandListener == null || expandListener.onMenuItemActionCollapse(this)) {
            actionViewExpanded = false;
        }
        return !actionViewExpanded;
    }

    @Override public boolean isActionViewExpanded() { return actionViewExpanded; }
    @Override public MenuItem setOnActionExpandListener(OnActionExpandListener listener) { this.expandListener = listener; return this; }

    @Override
    public String toString() {
        // A null title yields an empty string rather than the word null.
        return title == null ? "" : title.toString();
    }
}
