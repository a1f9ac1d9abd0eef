package unnamed;

import java.util.function.Function;

/** Maps a scoreboard entry to its score, for the scoreboard statistics. */
public final class ScoreMapper implements Function {
    public final Object owner;
    public final byte kind;

    public ScoreMapper(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object entry) {
        return ((ScoreEntry) entry).score;
    }
}
