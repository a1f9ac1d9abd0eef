package unnamed;

import android.os.Bundle;

/** Queues input buffers and parameters to a codec, between start and shutdown. */
public interface BufferEnqueuer extends CodecEventSink {
    void queueInputBuffer(int index, int size, long presentationTimeUs, int flags);

    void queueSecureInputBuffer(int index, InputInfo info, long presentationTimeUs, int flags);

    void setParameters(Bundle parameters);

    void flush();

    /** Returns once every buffer queued so far has been handed to the codec. */
    void waitUntilIdle();
}
