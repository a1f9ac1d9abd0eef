package unnamed;

/**
 * Reads one elementary stream out of transport stream packets.
 */
public interface StreamReader {
    void seek();

    void createTracks(ExtractorOutput extractorOutput, IdGenerator idGenerator);

    void packetStarted(int flags, long timeUs);

    void consume(ByteBuffer2 buffer);

    void packetFinished();
}
