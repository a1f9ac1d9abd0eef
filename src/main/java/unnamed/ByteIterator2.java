package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Walks the bytes of the byte array an iterable wraps, from the first on. */
public final class ByteIterator2 implements Iterator {
    public final ModeIterable owner;
    public int index;

    public ByteIterator2(ModeIterable owner) {
        this.owner = owner;
    }

    @Override
    public boolean hasNext() {
        return index < ((byte[]) owner.source).length;
    }

    @Override
    public Object next() {
        byte[] bytes = (byte[]) owner.source;
        if (index >= bytes.length) {
            throw new NoSuchElementException(String.valueOf(index));
        }
        return bytes[index++];
    }
}
