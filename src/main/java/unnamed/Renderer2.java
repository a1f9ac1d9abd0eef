package unnamed;

/**
 * The video renderer as seen by frame scheduling: it decides whether a late frame is dropped,
 * counts dropped frames and releases a codec buffer to the surface.
 */
public interface Renderer2 {
    boolean shouldDropFrame(long earlyUs, long positionUs, boolean isLastFrame, boolean joining);

    void dropFrames(int droppedInputCount, int droppedOutputCount);

    void renderBuffer(BufferRelease codec, int bufferIndex, long releaseTimeNs);
}
