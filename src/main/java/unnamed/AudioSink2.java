package unnamed;

import java.io.IOException;

/**
 * Writes the samples of an audio stream: told where to start on a seek, when the track starts,
 * and reads samples until the given limit; readSamples answers whether the input is used up.
 */
public interface AudioSink2 {
    void seek(long timeUs);

    void startNewTrack(int dataStartPosition, long dataEndPosition) throws IOException;

    boolean readSamples(nb0 input, long bytesLeft) throws IOException;
}
