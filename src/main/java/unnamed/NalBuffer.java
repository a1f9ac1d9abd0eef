package unnamed;

import java.util.Arrays;

/**
 * Collects the bytes of one NAL unit of a given type, start code included, from the moment the
 * unit starts until it ends.
 */
public final class NalBuffer {
    public final int targetType;
    public boolean isFilling;
    public boolean completed;
    public byte[] data;
    public int length;

    public NalBuffer(int targetType) {
        this.targetType = targetType;
        this.data = new byte[128];
        this.data[2] = 1;
    }

    public final void reset() {
        isFilling = false;
        completed = false;
    }

    /** Starts collecting when a unit of the target type begins; the start code is kept. */
    public final void start(int type) {
        if (type == targetType) {
            isFilling = true;
            length = 3;
            completed = false;
        }
    }

    public final void append(byte[] fragment, int offset, int limit) {
        if (!isFilling) {
            return;
        }
        int readLength = limit - offset;
        if (data.length < length + readLength) {
            data = Arrays.copyOf(data, (length + readLength) * 2);
        }
        System.arraycopy(fragment, offset, data, length, readLength);
        length += readLength;
    }

    /**
     * Ends the unit, dropping the given number of trailing bytes that belong to the next start
     * code; returns whether a unit of the target type is now complete.
     */
    public final boolean end(int discardPadding) {
        if (!isFilling) {
            return false;
        }
        length -= discardPadding;
        isFilling = false;
        completed = true;
        return true;
    }
}
