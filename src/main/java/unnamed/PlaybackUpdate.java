package unnamed;

/** A change of playback state that the playback thread reports to the player. */
public final class PlaybackUpdate {
}
