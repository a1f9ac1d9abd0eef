package unnamed;

/** Where decoded audio is written for playback. */
public interface AudioSink {
}
