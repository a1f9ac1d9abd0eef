/*
 * Posts MediaCodec input-buffer calls to a Handler on a dedicated HandlerThread, so
 * queueInputBuffer does its work off the caller's thread. start must come before queueInputBuffer,
 * because handler stays null until then; shutdown drops pending posts and quits the thread.
 */
package unnamed;

import android.media.MediaCodec;
import android.os.Handler;
import android.os.HandlerThread;

/** Queues input buffers to a codec from its own thread. */
public final class AsyncCodecAdapter implements CodecEventSink {
    public final MediaCodec codec;
    public final HandlerThread thread;
    public Handler handler;

    public AsyncCodecAdapter(MediaCodec codec, HandlerThread thread) {
        this.codec = codec;
        this.thread = thread;
    }

    @Override
    public void start() {
        // A second start does nothing, because a HandlerThread can be started only once.
        if (handler == null) {
            thread.start();
            handler = new Handler(thread.getLooper());
        }
    }

    public void queueInputBuffer(int index, int offset, int size, long presentationTimeUs, int flags) {
        handler.post(() -> codec.queueInputBuffer(index, offset, size, presentationTimeUs, flags));
    }

    @Override
    public void shutdown() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            thread.quit();
            handler = null;
        }
    }
}
