package unnamed;

import androidx.media3.decoder.DecoderInputBuffer;

/** An input buffer that remembers its place in the decode queue. */
public final class QueuedInputBuffer extends DecoderInputBuffer {
    public long queueIndex;

    public QueuedInputBuffer(int bufferReplacementMode) {
        super(bufferReplacementMode);
    }

    public final boolean hasFlag(int flag) {
        return getFlag(flag);
    }
}
