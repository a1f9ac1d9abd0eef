/*
 * Plain mutable holder for an item's enabled and selected flags, index and limit.
 */
package unnamed;

public final class ItemState {
    public boolean enabled;
    public boolean selected;
    public int index;
    public int limit;
}
