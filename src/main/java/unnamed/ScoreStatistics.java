/*
 * Copies the given numbers once into a sorted list, and every figure comes from that list. The
 * extremes come from its ends, the mean from the sum, and the median from interpolating at the
 * midpoint. The mode is found on demand by scanning runs of equal values. An empty list gives zero
 * for each figure.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Count, extremes, mean, median and mode of a list of scores. */
public final class ScoreStatistics {
    public final List<Double> values;
    public final int count;
    public final double highest;
    public final double lowest;
    public final double mean;
    public final double median;

    public ScoreStatistics(List values) {
        ArrayList<Double> sorted = new ArrayList<>();
        for (Object value : values) {
            // Any Number is accepted; a null or non-number element makes the constructor throw.
            sorted.add(((Number) value).doubleValue());
        }
        Collections.sort(sorted);
        this.values = sorted;
        this.count = sorted.size();
        double sum = 0;
        for (double v : sorted) {
            sum += v;
        }
        this.highest = count == 0 ? 0 : sorted.get(count - 1);
        this.lowest = count == 0 ? 0 : sorted.get(0);
        this.mean = count == 0 ? 0 : sum / count;
        double[] array = new double[count];
        for (int i = 0; i < count; i++) {
            array[i] = sorted.get(i);
        }
        this.median = percentile(array, 0.5);
    }

    /** The value at fraction p (0..1) of the sorted values, interpolating between neighbours. */
    public static double percentile(double[] sorted, double p) {
        if (sorted.length == 0) {
            return 0;
        }
        // Example: with four values, p 0.5 gives position 1.5, halfway between sorted[1] and
        // sorted[2]; an odd count lands exactly on the middle element.
        double position = p * (sorted.length - 1);
        int lower = (int) Math.floor(position);
        int upper = (int) Math.ceil(position);
        return sorted[lower] + (sorted[upper] - sorted[lower]) * (position - lower);
    }

    /** The most frequent value; the smallest of them on a tie. */
    public final double mode() {
        double best = count == 0 ? 0 : values.get(0);
        int bestRun = 0;
        int i = 0;
        while (i < count) {
            int j = i;
            // Sorting puts equal values side by side, so j - i counts one value; only a strictly
            // longer run replaces best, keeping the earlier, smaller value.
            while (j < count && values.get(j).equals(values.get(i))) {
                j++;
            }
            if (j - i > bestRun) {
                bestRun = j - i;
                best = values.get(i);
            }
            i = j;
        }
        return best;
    }
}
