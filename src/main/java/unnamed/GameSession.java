package unnamed;

/** A running game round: how many timer ticks it has lasted. */
public final class GameSession {
    public int elapsedTicks;
}
