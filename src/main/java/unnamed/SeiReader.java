package unnamed;

/**
 * Passes the SEI messages of a video stream, in presentation order, to a caption track.
 */
public final class SeiReader {
    public final SeiQueue queue;
    public EventLogger output;

    public SeiReader() {
        this.queue = new SeiQueue(this);
    }

    public final void createTracks(ExtractorOutput extractorOutput, IdGenerator idGenerator) {
        idGenerator.generateNewId();
        idGenerator.checkInitialized();
        output = extractorOutput.track(idGenerator.trackId, 3);
    }

    /** Writes one SEI message as a key-frame sample at the given time. */
    public final void consume(long timeUs, ByteBuffer2 message) {
        if (output == null) {
            return;
        }
        int size = message.bytesLeft();
        output.sampleData(size, message);
        output.sampleMetadata(timeUs, 1, size, 0, null);
    }
}
