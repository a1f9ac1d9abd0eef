package unnamed;

/** Takes an SEI message found in a video stream, with its presentation time. */
public interface SeiConsumer {
    void scheduleEvent(long timeUs, ParsableBytes data);
}
