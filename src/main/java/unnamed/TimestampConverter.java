package unnamed;

/** Maps a playback time to the value the seek table keys on. */
public interface TimestampConverter {
    long getOffsetUs(long timeUs);
}
