package unnamed;

import android.view.Surface;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * State shared by a video frame render loop: where listener calls run, the output surface, the
 * frame listener, the buffers waiting to be rendered or dropped, and the video size listener.
 */
public final class PlayerState {
    public final Executor executor;
    public Surface outputSurface;
    public FrameRenderListener eventDispatcher;
    public final ArrayDeque pendingBuffers = new ArrayDeque();
    public VideoListener videoListener;

    public PlayerState(Executor executor) {
        this.executor = executor;
    }

    /** Told when the size of the rendered video changes, the first frame is rendered or a frame is dropped. */
    public interface VideoListener {
        void onVideoSize(VideoSize size);

        void onFirstFrameRendered();

        void onFrameDropped();
    }
}
