package unnamed;

/**
 * The failure reported by the platform while an AudioTrack was being built.
 */
public final class AudioTrackError extends RuntimeException {
    public AudioTrackError(String message, Throwable cause) {
        super(message, cause);
    }
}
