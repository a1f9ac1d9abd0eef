package unnamed;

import android.graphics.PointF;

import com.qualera.db.ResultTable;

import java.util.Comparator;
import java.util.Map;

/**
 * The list orders of the reports, the result history and the drawing code; kind picks the order
 * and the element type it casts to.
 */
public final class EntryComparator implements Comparator {
    public final byte kind;

    public EntryComparator(byte kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (kind) {
            case 13:
                // Question ids in natural order, so "Q2" comes before "Q10".
                return compareNatural((String) a, (String) b);
            case 14:
                // Highest median first.
                return Double.compare((Double) ((Map.Entry) b).getValue(), (Double) ((Map.Entry) a).getValue());
            case 15:
                // Best topic first, by the share of the obtainable mark scored.
                return Double.compare(percent((TopicStats) ((Map.Entry) b).getValue()), percent((TopicStats) ((Map.Entry) a).getValue()));
            case 17: {
                // Segments by their first point, left to right, then top to bottom.
                PointF p = ((PointF[]) a)[0];
                PointF q = ((PointF[]) b)[0];
                int byX = Float.compare(p.x, q.x);
                return byX != 0 ? byX : Float.compare(p.y, q.y);
            }
            case 18: {
                Factor f = (Factor) a;
                Factor g = (Factor) b;
                int byOrder = Integer.compare(f.BaseSortOrder(), g.BaseSortOrder());
                return byOrder != 0 ? byOrder : f.toString().compareTo(g.toString());
            }
            case 19:
                // Newest result first.
                return Long.compare(((ResultTable) b).entryDate, ((ResultTable) a).entryDate);
            case 20:
                return Double.compare(((ResultTable) b).totalScore, ((ResultTable) a).totalScore);
            case 21:
                return Double.compare(percent((ResultTable) b), percent((ResultTable) a));
            case 22: {
                // Children by z-index, lowest drawn first; null children sort first.
                if (a == null || b == null) {
                    return a == null ? (b == null ? 0 : -1) : 1;
                }
                return Integer.compare(((SvgNode) a).properties.zIndex, ((SvgNode) b).properties.zIndex);
            }
            default:
                // Subjects or states by their mean score, highest first.
                return Double.compare(((ScoreStatistics) ((Map.Entry) b).getValue()).mean, ((ScoreStatistics) ((Map.Entry) a).getValue()).mean);
        }
    }

    private static double percent(TopicStats stats) {
        return stats.obtainableMark > 0 ? stats.score / stats.obtainableMark : 0;
    }

    private static double percent(ResultTable result) {
        return result.totalMark > 0 ? result.totalScore / result.totalMark : 0;
    }

    /** Compares digit runs by their value and everything else by character. */
    public static int compareNatural(String a, String b) {
        int i = 0;
        int j = 0;
        while (i < a.length() && j < b.length()) {
            char c = a.charAt(i);
            char d = b.charAt(j);
            if (Character.isDigit(c) && Character.isDigit(d)) {
                int si = i;
                int sj = j;
                while (i < a.length() && Character.isDigit(a.charAt(i))) {
                    i++;
                }
                while (j < b.length() && Character.isDigit(b.charAt(j))) {
                    j++;
                }
                int byValue = new java.math.BigInteger(a.substring(si, i)).compareTo(new java.math.BigInteger(b.substring(sj, j)));
                if (byValue != 0) {
                    return byValue;
                }
            } else {
                if (c != d) {
                    return Character.compare(c, d);
                }
                i++;
                j++;
            }
        }
        return Integer.compare(a.length() - i, b.length() - j);
    }
}
