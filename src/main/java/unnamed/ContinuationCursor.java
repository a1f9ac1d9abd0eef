/*
 * Mutable serializable box for one value; toString shows "null" while it is unset.
 */
package unnamed;

import java.io.Serializable;

public final class ContinuationCursor implements Serializable {
    public Object value;

    public ContinuationCursor() { }

    @Override
    public final String toString() {
        return String.valueOf(value);
    }
}
