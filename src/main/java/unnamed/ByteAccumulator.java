/*
 * Collects byte ranges into a growable buffer, but only while recording is set; length counts the
 * bytes stored so far, and buffer must be non-null before the first write.
 */
package unnamed;

import java.util.Arrays;

public final class ByteAccumulator {
    public static final byte[] START_CODE = { 0, 0, 1 };

    public byte[] buffer;
    public int length;
    public int offset;
    public boolean recording;

    public final void write(byte[] data, int offset, int limit) {
        if (!recording) {
            return;
        }
        int readLength = limit - offset;
        byte[] buffer = this.buffer;
        int requiredLength = length + readLength;
        if (buffer.length < requiredLength) {
            // Growth doubles the needed size: with length 10 and a 16-byte buffer, writing 10 more
            // bytes gives a 40-byte buffer.
            this.buffer = Arrays.copyOf(buffer, requiredLength * 2);
        }
        System.arraycopy(data, offset, this.buffer, length, readLength);
        length += readLength;
    }

}
