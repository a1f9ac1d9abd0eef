package unnamed;

/**
 * Told when a codec has rendered an output frame.
 */
public interface CodecListener {
    void onFrameRendered(BufferRelease codec, long presentationTimeUs, long nanoTime);
}
