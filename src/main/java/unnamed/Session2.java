package unnamed;

/** One playback session on a surface: the player that draws into it. */
public final class Session2 {
    public final Player player;

    public Session2(Player player) {
        this.player = player;
    }
}
