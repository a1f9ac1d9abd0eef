package unnamed;

/**
 * A piece of codec or audio setup work that may fail to initialise the audio track.
 */
public interface ThrowingTask {
    void run() throws AudioTrackInitException;
}
