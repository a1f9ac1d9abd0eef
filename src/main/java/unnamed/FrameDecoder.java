package unnamed;

import androidx.media3.decoder.DecoderInputBuffer;

/** A decoder fed input buffers one at a time and drained of output buffers. */
public interface FrameDecoder {
    Object dequeueInputBuffer();

    void queueInputBuffer(DecoderInputBuffer inputBuffer);

    Object dequeueOutputBuffer();

    void setOutputStartTimeUs(long outputStartTimeUs);

    void setPlaybackPositionUs(long playbackPositionUs);

    void flush();

    void release();
}
