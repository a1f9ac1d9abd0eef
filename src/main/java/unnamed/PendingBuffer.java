package unnamed;

/**
 * A decoded buffer waiting for its release: the renderer and codec it belongs to and its index.
 */
public final class PendingBuffer {
    public final Renderer2 renderer;
    public final BufferRelease codec;
    public final int bufferIndex;

    public PendingBuffer(Renderer2 renderer, BufferRelease codec, int bufferIndex) {
        this.renderer = renderer;
        this.codec = codec;
        this.bufferIndex = bufferIndex;
    }
}
