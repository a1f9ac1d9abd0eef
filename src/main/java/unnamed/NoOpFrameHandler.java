package unnamed;

/** Empty {@link FrameHandler}. */
public final class NoOpFrameHandler implements FrameHandler {}
