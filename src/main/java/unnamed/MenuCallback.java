package unnamed;

// SKELETON-H04
public interface MenuCallback {
}
