/*
 * Identifies an object by an int index within its exact class.
 */
package unnamed;

/** Something identified by its index. */
public class IndexedBase {
    public final int index;

    public IndexedBase(int index) {
        this.index = index;
    }

    @Override
    public boolean equals(Object other) {
        // Comparing exact classes rather than using instanceof keeps two different subclasses with
        // the same index unequal.
        return other != null && other.getClass() == getClass() && ((IndexedBase) other).index == index;
    }

    @Override
    public int hashCode() {
        return index;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(" + index + ")";
    }
}
