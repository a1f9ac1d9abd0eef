package unnamed;

/**
 * The player a component listener reports to: its player, its current playback state (whose
 * error listeners are told about) and its core, whose observable state holds the audio session.
 */
public final class Host {
    public final Player player;
    public final PlaybackState state = new PlaybackState();
    public final Core core;

    public Host(Player player, ObservableState coreState) {
        this.player = player;
        this.core = new Core(coreState);
    }

    public static final class PlaybackState {
        public Exception error;
    }

    public static final class Core {
        public final ObservableState state;

        public Core(ObservableState state) {
            this.state = state;
        }
    }
}
