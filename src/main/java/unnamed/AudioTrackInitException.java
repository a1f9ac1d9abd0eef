/*
 * A checked exception whose message lists the sample rate, channel config, encoding, buffer size
 * and format of the failed setup. It also keeps the isRecoverable flag, which is marked in the
 * message.
 */
package unnamed;

/** Thrown when the audio track has failed to initialize. */
public final class AudioTrackInitException extends Exception {

  public final boolean recoverable;

  public AudioTrackInitException(
      int sampleRate,
      int channelConfig,
      int encoding,
      int bufferSize,
      Format format,
      boolean isRecoverable,
      AudioTrackError audioTrackException) {
    // For example, 48000, 1, 2, 4096 gives "AudioTrack init failed 0 Config(48000, 1, 2, 4096) "
    // followed by the format, plus " (recoverable)" when the flag is set.
    super(
        "AudioTrack init failed 0 Config("
            + sampleRate
            + ", "
            + channelConfig
            + ", "
            + encoding
            + ", "
            + bufferSize
            + ") "
            + format
            + (isRecoverable ? " (recoverable)" : ""),
        audioTrackException);
    recoverable = isRecoverable;
  }
}
