package unnamed;

/** Receives video frames; {@link NoOpFrameHandler} ignores them. */
public interface FrameHandler {
}
