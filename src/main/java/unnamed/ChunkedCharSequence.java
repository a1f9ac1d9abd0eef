/*
 * Presents a list of character chunks as one read-only CharSequence. The constructor sums the
 * chunk lengths once, charAt turns a global index into a chunk number and an offset with shifts,
 * and toString joins every chunk into one String. subSequence is not supported.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

import java.util.Iterator;

public final class ChunkedCharSequence implements CharSequence {
    public final ImmutableList chunks;
    public final int chunkMask;
    public final int length;

    /**
     * The total length is fixed here by summing each chunk's length once; an empty list gives
     * length 0.
     */
    public ChunkedCharSequence(ImmutableList chunks) {
        this.chunks = chunks;
        this.chunkMask = 8191;
        Iterator iterator = chunks.iterator();
        int totalLength = 0;
        while (iterator.hasNext()) {
            totalLength += ((CharSequence) iterator.next()).length();
        }
        this.length = totalLength;
    }

    /**
     * Example: index 10000 selects chunk 10000 >> 13 = 1 at offset 10000 & 8191 = 1808.
     */
    @Override
    public final char charAt(int index) {
        // Each chunk holds 8192 characters: the high bits pick the chunk, the mask the offset in it
        return ((CharSequence) this.chunks.get(index >> 13)).charAt(this.chunkMask & index);
    }

    @Override
    public final int length() {
        return this.length;
    }

    @Override
    public final CharSequence subSequence(int start, int end) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final String toString() {
        // Presizing the builder to the summed length lets the appends run without regrowing it.
        StringBuilder builder = new StringBuilder(this.length);
        Iterator iterator = this.chunks.iterator();
        while (iterator.hasNext()) {
            builder.append((CharSequence) iterator.next());
        }
        return builder.toString();
    }
}
