package unnamed;

/** Feeds input buffers to a codec once the codec is started. */
public interface CodecEventSink {
    void start();

    void shutdown();
}
