/*
 * Abstraction over a media codec's lifecycle and buffer queues using android.media types: start,
 * flush and release, dequeueing and queueing buffers by index, output format, output surface,
 * config data and callbacks.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public interface BufferRelease {

    /**
     * By default runs the task on the calling thread and lets any AudioTrackInitException
     * propagate; implementations may override this.
     */
    default void runSafely(ThrowingTask runnable) throws AudioTrackInitException {
        runnable.run();
    }

    /**
     * Reports false for every input unless an implementation overrides it.
     */
    default boolean canHandle(DispatchHolder voices){
        return false;
    }


    void release();
    void setParameters(Bundle params);
    void queueInput(int index, InputInfo info, long presentationTimeUs, int codecFlags);
    void flush();
    void queueInputBuffer(int index, int offset, long presentationTimeUs, int flags);
    void releaseBuffer(int index);
    MediaFormat getOutputFormat();
    void start();

    void setTimestamp(int index, long time);
    int dequeueInputIndex();
    int dequeueOutputIndex(MediaCodec.BufferInfo bufferInfo);
    void dropOutput(int index);
    ByteBuffer getInputBuffer(int index);
    void setOutputSurface(Surface surface);
    ByteBuffer getOutputBuffer(int index);
    void setCodecConfig(ArrayList configs);
    void setParameterSets(ArrayList parameterSets);
    void setCallback(CodecListener listener, Handler handler);

}
