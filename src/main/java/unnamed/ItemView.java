package unnamed;

/**
 * A row of a menu list that shows one menu item.
 */
public interface ItemView {
    void bindItem(MenuItemData item);
}
