/*
 * Reads big-endian values from a byte array through a moving position bounded by limit. reset
 * either swaps in a new array or reuses the current one, and rewinds. setLimit and setPosition
 * reject out-of-range values. The read methods advance position without checking limit, so callers
 * test bytesLeft first.
 */
package unnamed;

import java.util.Arrays;

/**
 * A byte array read from the front: position is the next byte to read and limit the end of the
 * readable bytes. Multi-byte values are big-endian.
 */
public final class ByteBuffer2 {
    public byte[] data;
    public int position;
    public int limit;

    /**
     * Starts on the shared empty array, so limit, position and capacity are all zero.
     */
    public ByteBuffer2() {
        this.data = BundleKeys.DEFAULT_BYTES;
    }

    public ByteBuffer2(int limit) {
        this.data = new byte[limit];
        this.limit = limit;
    }

    public ByteBuffer2(byte[] data) {
        this.data = data;
        this.limit = data.length;
    }

    public ByteBuffer2(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
    }

    /**
     * Keeps the current array when it already holds limit bytes: capacity 16 with limit 10 reuses
     * it, and the old contents remain.
     */
    public final void reset(int limit) {
        reset(capacity() < limit ? new byte[limit] : this.data, limit);
    }

    public final void reset(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
        this.position = 0;
    }

    /**
     * Grows by copying, which keeps the existing bytes, position and limit.
     */
    public final void ensureCapacity(int minimumCapacity) {
        if (minimumCapacity > capacity()) {
            this.data = Arrays.copyOf(this.data, minimumCapacity);
        }
    }

    public final int bytesLeft() {
        return this.limit - this.position;
    }

    public final int capacity() {
        return this.data.length;
    }

    public final void setLimit(int limit) {
        if (limit < 0 || limit > this.data.length) {
            throw new IllegalArgumentException();
        }
        this.limit = limit;
    }

    public final void setPosition(int position) {
        if (position < 0 || position > this.limit) {
            throw new IllegalArgumentException();
        }
        this.position = position;
    }

    public final void skipBytes(int bytes) {
        setPosition(this.position + bytes);
    }

    public final void readBytes(byte[] buffer, int offset, int length) {
        System.arraycopy(this.data, this.position, buffer, offset, length);
        this.position += length;
    }

    public final int readUnsignedByte() {
        return this.data[this.position++] & 0xFF;
    }

    /**
     * The high byte comes first: 0x12 then 0x34 gives 0x1234.
     */
    public final int readUnsignedShort() {
        return (this.data[this.position++] & 0xFF) << 8 | (this.data[this.position++] & 0xFF);
    }

    public final int readInt() {
        return (this.data[this.position++] & 0xFF) << 24
                | (this.data[this.position++] & 0xFF) << 16
                | (this.data[this.position++] & 0xFF) << 8
                | (this.data[this.position++] & 0xFF);
    }

    /**
     * Masking to 32 bits makes bytes FF FF FF FF read as 4294967295 instead of -1.
     */
    public final long readUnsignedInt() {
        return readInt() & 0xFFFFFFFFL;
    }
}
