/*
 * Runs a MediaCodec in asynchronous mode. configure starts the callback thread and binds the
 * callback to its looper, then configures the codec, starts the event sink before the codec, and
 * registers the codec with the loudness control. close undoes these steps. Because configure
 * starts callbackThread, a wrapper can be configured only once.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;

/**
 * A codec run asynchronously: its callbacks arrive on callbackThread, its input goes through the
 * event sink, and it is registered with the loudness control while open.
 */
public final class CodecWrapper {
    public final MediaCodec codec;
    public final HandlerThread callbackThread;
    public final CodecEventSink sink;
    public final CodecSpec spec;
    public MediaCodec.Callback callback;

    public CodecWrapper(MediaCodec codec, HandlerThread callbackThread, CodecEventSink sink, CodecSpec spec) {
        this.codec = codec;
        this.callbackThread = callbackThread;
        this.sink = sink;
        this.spec = spec;
    }

    public void configure(MediaFormat format, Surface surface, MediaCrypto crypto, int flags) {
        // The thread must be running before getLooper returns a looper for the handler.
        callbackThread.start();
        if (callback != null) {
            codec.setCallback(callback, new Handler(callbackThread.getLooper()));
        }
        codec.configure(format, surface, crypto, flags);
        sink.start();
        codec.start();
        if (spec != null) {
            spec.register(codec);
        }
    }

    public void close() {
        try {
            sink.shutdown();
            callbackThread.quit();
        } finally {
            if (spec != null) {
                spec.unregister(codec);
            }
            codec.release();
        }
    }
}
