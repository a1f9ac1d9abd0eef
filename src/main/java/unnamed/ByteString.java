/*
 * copyFrom copies its input into a private array, and toByteArray hands out a clone. equals
 * compares contents, and hashCode is computed on first use and then cached.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** An immutable sequence of bytes, as a message's bytes field holds it. */
public class ByteString {
    public static final ByteString EMPTY = new ByteString(ByteArrays.EMPTY);

    private final byte[] bytes;
    private int hash;

    protected ByteString(byte[] bytes) {
        this.bytes = bytes;
    }

    /**
     * Any zero-length request returns the shared EMPTY instance; otherwise it copies data from
     * offset up to offset plus length.
     */
    public static ByteString copyFrom(byte[] data, int offset, int length) {
        return length == 0 ? EMPTY : new ByteString(Arrays.copyOfRange(data, offset, offset + length));
    }

    public static ByteString copyFrom(byte[] data) {
        return copyFrom(data, 0, data.length);
    }

    public static ByteString copyFromUtf8(String text) {
        return copyFrom(text.getBytes(StandardCharsets.UTF_8));
    }

    public final int size() {
        return bytes.length;
    }

    public final boolean isEmpty() {
        return bytes.length == 0;
    }

    public final byte byteAt(int index) {
        return bytes[index];
    }

    /** Copies the first count bytes into target. */
    public final void copyTo(byte[] target, int count) {
        // count must not exceed size or the target's length, or arraycopy throws
        // IndexOutOfBoundsException.
        System.arraycopy(bytes, 0, target, 0, count);
    }

    public final byte[] toByteArray() {
        // Cloning keeps callers from altering the stored bytes; an empty value returns the shared
        // empty array.
        return bytes.length == 0 ? ByteArrays.EMPTY : bytes.clone();
    }

    public final String toStringUtf8() {
        return new String(bytes, StandardCharsets.UTF_8);
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ByteString)) {
            return false;
        }
        return Arrays.equals(bytes, ((ByteString) other).bytes);
    }

    @Override
    public final int hashCode() {
        int h = hash;
        // Zero means not yet computed, so a computed hash of 0 is stored as 1; otherwise it would
        // be recomputed on every call.
        if (h == 0) {
            h = Arrays.hashCode(bytes);
            if (h == 0) {
                h = 1;
            }
            hash = h;
        }
        return h;
    }

    @Override
    public String toString() {
        return "<ByteString size=" + bytes.length + ">";
    }
}
