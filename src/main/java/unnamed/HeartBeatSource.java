package unnamed;

/** Marks the source of the heartbeat sent with messaging requests. */
public interface HeartBeatSource {
}
