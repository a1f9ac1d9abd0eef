/*
 * Groups a source and its read timeout with a 64-byte bit buffer and flags for buffer readiness,
 * closing and completion.
 */
package unnamed;

import androidx.media3.common.util.ParsableBitArray;

/** State of the reader */
public final class ReaderState {
    public boolean isBufferReady;
    public final ParsableBitArray buffer;
    public final ByteStreamSource source;
    public final ReadTimeout timeout;
    public boolean closed;
    public boolean finished;

    public ReaderState(ByteStreamSource delegate, ReadTimeout timeout) {
        this.source = delegate;
        this.timeout = timeout;
        buffer = new ParsableBitArray(new byte[64], 64);
    }

}
