package unnamed;

/**
 * Tells the video listener of the render loop's player state about a frame: kind 0 the first frame
 * was rendered, kind 1 a frame was dropped.
 */
public final class RenderTask implements Runnable {
    public final byte kind;
    public final Object target;

    public RenderTask(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        PlayerState state = (PlayerState) ((BillingExecutor) target).playerState;
        if (state.videoListener == null) {
            return;
        }
        switch (kind) {
            case 0:
                state.videoListener.onFirstFrameRendered();
                return;
            case 1:
                state.videoListener.onFrameDropped();
                return;
            default:
                throw new IllegalStateException(String.valueOf(kind));
        }
    }
}
