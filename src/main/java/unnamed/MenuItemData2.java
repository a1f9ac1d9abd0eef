package unnamed;

// SKELETON-H04
public class MenuItemData2 {
}
