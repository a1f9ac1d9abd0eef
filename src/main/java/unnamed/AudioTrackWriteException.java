package unnamed;

/**
 * Thrown when an {@code AudioTrack} write call fails.
 */
public final class AudioTrackWriteException extends Exception {

  /** The error code returned by the {@code AudioTrack} write call. */
  public final int errorCode;

  /** The format associated with the buffer that could not be written. */
  public final Format format;

  /** Whether the failed write can be recovered from. */
  public final boolean recoverable;

  public AudioTrackWriteException(int errorCode, Format format, boolean recoverable) {
    super("AudioTrack write failed: " + errorCode);
    this.recoverable = recoverable;
    this.errorCode = errorCode;
    this.format = format;
  }
}
