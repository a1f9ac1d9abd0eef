package unnamed;

import java.util.AbstractList;
import java.util.RandomAccess;

/** A read-only list read by index; subclasses give size and get. kind tells the variants apart. */
public abstract class IndexedListBase extends AbstractList implements RandomAccess {
    public final int kind;

    public IndexedListBase(int kind) {
        this.kind = kind;
    }
}
