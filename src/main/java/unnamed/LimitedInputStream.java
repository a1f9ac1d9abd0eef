/*
 * Wraps a stream in one of two modes fixed by the constructor. Mode 0 counts `remaining` down,
 * ends the stream when it reaches zero, and clips reads, skips and available() to that count. In
 * mode 0, mark and reset save and restore the count together with the wrapped stream's position.
 * Mode 1 hands every call to FilterInputStream and only counts the bytes it reads, upward in
 * markPosition.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class LimitedInputStream extends FilterInputStream {
    /**
     * 0 selects the counting-down limit and any other value the pass-through counter; it never
     * changes after construction.
     */
    public final byte type;
    public long remaining;
    /**
     * In mode 0 this holds the count saved by mark, with -1 meaning no mark yet; in mode 1 it is
     * the running total of bytes read, starting from 0.
     */
    public long markPosition;

    public LimitedInputStream(InputStream inputStream) {
        super(inputStream);
        type = 0;
        markPosition = -1L;
        remaining = 1048577L;
    }

    public LimitedInputStream(BufferedInputStream bufferedInputStream, long remaining) {
        super(bufferedInputStream);
        type = 1;
        this.remaining = remaining;
    }

    @Override
    public final int read() throws IOException {
        switch (type) {
            case 0:
                if (remaining == 0) {
                    // Once the count is spent, end of input is reported without calling the
                    // wrapped stream.
                    return -1;
                } else {
                    int readResult = in.read();
                    if (readResult != -1) {
                        --remaining;
                    }
                    return readResult;
                }
            default:
                int out = super.read();
                if (out != -1) {
                    ++markPosition;
                }
                return out;
        }
    }

    @Override
    public final int read(byte[] b, int off, int len) throws IOException {
        switch (type) {
            case 0:
                if (remaining == 0) {
                    return -1;
                }
                // Clips the request so a read never crosses the limit: with remaining 10 and len
                // 100, only 10 bytes are asked for. The cast cannot overflow because the minimum
                // is never above the int len.
                len = (int) Math.min(len, remaining);
                int result = in.read(b, off, len);
                if (result != -1) {
                    remaining -= result;
                }
                return result;
            default:
                int result2 = super.read(b, off, len);
                if (result2 != -1) {
                    markPosition += result2;
                }
                return result2;
        }
    }

    @Override
    public void mark(int readLimit) {
        switch (type) {
            case 0:
                synchronized (this) {
                    in.mark(readLimit);
                    markPosition = remaining;
                }
                break;
            default:
                super.mark(readLimit);
        }
    }

    @Override
    public void reset() throws IOException {
        switch (type) {
            case 0:
                synchronized (this) {
                    if (!in.markSupported()) {
                        throw new IOException("Mark not supported");
                    } else if (markPosition == -1) {
                        throw new IOException("Mark not set");
                    }

                    in.reset();
                    remaining = markPosition;
                }
                break;
            default:
                super.reset();
        }
    }

    @Override
    public int available() throws IOException {
        switch (type) {
            case 0:
                // Taking the min with an int keeps the value in int range before the cast.
                return (int) Math.min((long) in.available(), remaining);
            default:
                return super.available();
        }
    }

    @Override
    public long skip(long byteCount) throws IOException {
        switch (type) {
            case 0:
                byteCount = Math.min(byteCount, remaining);
                long skipped = in.skip(byteCount);
                remaining -= skipped;
                return skipped;
            default:
                return super.skip(byteCount);
        }
    }
}
