package unnamed;

/** Reads whole section payloads of one stream and writes them as samples to its track. */
public interface PayloadReader {
    void initializeSession(TimestampAdjuster timestampAdjuster, ExtractorOutput output, IdGenerator idGenerator);

    void updatePlaybackState(ParsableBytes data);
}
