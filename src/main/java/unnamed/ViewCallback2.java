package unnamed;

/** The player event (25) telling the listeners that the video size changed; carries the new size. */
public final class ViewCallback2 implements Consumer2 {
    public final VideoSize videoSize;

    public ViewCallback2(VideoSize videoSize) {
        this.videoSize = videoSize;
    }

    @Override
    public final void accept(Object listener) {
        // The player's listeners read the new size from player.videoSize, stored before this event.
    }
}
