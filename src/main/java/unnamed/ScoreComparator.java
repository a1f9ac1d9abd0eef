package unnamed;

import java.util.Comparator;

/** Orders scoreboard entries by score, lowest first, so the best entry comes last; equal scores by time, slowest first. */
public final class ScoreComparator implements Comparator {
    public final Object owner;
    public final byte kind;

    public ScoreComparator(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        ScoreEntry x = (ScoreEntry) a;
        ScoreEntry y = (ScoreEntry) b;
        int byScore = Double.compare(x.score, y.score);
        return byScore != 0 ? byScore : Integer.compare(y.time, x.time);
    }
}
