package unnamed;

/**
 * Told when a menu closes and when one of its sub-menus is about to open.
 */
public interface MenuCallback {
    void onMenuModeChange(Renderer menu, boolean allMenusAreClosing);

    boolean onOpenSubMenu(Renderer subMenu);
}
