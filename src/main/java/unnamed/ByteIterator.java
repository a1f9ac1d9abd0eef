/*
 * Base for iterators tagged with a byte kind; remove throws UnsupportedOperationException whatever
 * the kind is.
 */
package unnamed;

import java.util.Iterator;

public abstract class ByteIterator implements Iterator {
    public final byte kind;

    public ByteIterator(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void remove() {
        switch (kind) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }
}
