/*
 * Reads big-endian integers from a byte array at a moving position. setPosition and skipBytes keep
 * position within 0..limit and throw otherwise, while the read methods index data directly and
 * advance without comparing against limit, so callers check bytesLeft first.
 */
package unnamed;

/**
 * Big-endian reader over a byte array: reads advance position; limit ends the readable data.
 */
public final class ParsableBytes {
    public byte[] data;
    public int position;
    public int limit;

    public ParsableBytes(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
    }

    public ParsableBytes(byte[] data) {
        this(data, data.length);
    }

    public final int bytesLeft() {
        return limit - position;
    }

    public final void setPosition(int position) {
        if (position < 0 || position > limit) {
            throw new IllegalArgumentException("position " + position + " outside 0.." + limit);
        }
        this.position = position;
    }

    public final void skipBytes(int count) {
        // Going through setPosition means an out-of-range skip throws and leaves position as it
        // was.
        setPosition(position + count);
    }

    public final int readUnsignedByte() {
        return data[position++] & 0xFF;
    }

    public final int readUnsignedShort() {
        // Bytes 0x01 0x02 give (1 << 8) | 2 = 258; masking with 0xFF keeps bytes above 0x7F from
        // sign-extending.
        int value = (data[position] & 0xFF) << 8 | (data[position + 1] & 0xFF);
        position += 2;
        return value;
    }

    public final int readInt() {
        int value = (data[position] & 0xFF) << 24 | (data[position + 1] & 0xFF) << 16
                | (data[position + 2] & 0xFF) << 8 | (data[position + 3] & 0xFF);
        position += 4;
        return value;
    }
}
