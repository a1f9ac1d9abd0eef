package unnamed;

import android.util.Pair;

import java.util.Comparator;

/**
 * The app's orderings, by kind: 0 byte buffers by length; 1 topic totals (score, mark, count) by
 * the share of the mark scored, best first; 4 drawing nodes by z-index; 7 school score ranges by
 * cut-off, highest first; 8 scoreboard entries by score, highest first, then by time, quickest
 * first; any other kind keeps the order (every pair equal).
 */
public final class LayerComparator implements Comparator {
    public final byte kind;

    public LayerComparator(byte kind) {
        this.kind = kind;
    }

    private static double share(Object pair) {
        Double[] totals = (Double[]) ((Pair) pair).second;
        return totals[1] == 0 ? 0 : totals[0] / totals[1];
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (kind) {
            case 0:
                return Integer.compare(((byte[]) a).length, ((byte[]) b).length);
            case 1:
                return Double.compare(share(b), share(a));
            case 4:
                return Integer.compare(((SvgNode) a).properties.zIndex, ((SvgNode) b).properties.zIndex);
            case 7:
                return Integer.compare(((ScoreRange) b).cutoff, ((ScoreRange) a).cutoff);
            case 8: {
                ScoreEntry x = (ScoreEntry) a;
                ScoreEntry y = (ScoreEntry) b;
                int byScore = Double.compare(y.score, x.score);
                return byScore != 0 ? byScore : Integer.compare(x.time, y.time);
            }
            default:
                return 0;
        }
    }
}
