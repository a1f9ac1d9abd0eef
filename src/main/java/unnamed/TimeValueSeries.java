/*
 * Answers seeks with a step function over one track's sorted sample times and values. The last
 * sample at or before the position becomes both ends of the pair. Positions before the first
 * sample, or an empty track, get time 0 with endValue. The position stays fixed at startTime, and
 * the series always reports ready.
 */
package unnamed;

import android.util.SparseArray;

public final class TimeValueSeries implements Timeline {
    public final SparseArray<long[]> times;
    public final SparseArray<long[]> values;
    public final long startTime;
    public final long endValue;
    public final int trackId;

    public TimeValueSeries (SparseArray<long[]> times, SparseArray<long[]> values, long startTime, long endValue, int trackId) {
        this.times = times;
        this.values = values;
        this.startTime = startTime;
        this.endValue = endValue;
        this.trackId = trackId;
    }

    @Override
    public long getPosition() {
        return startTime;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public ValuePair seekTo(long position) {
        long[] times = this.times.get(trackId);
        long[] values = this.values.get(trackId);
        // A missing track falls back to the first entry of each array.
        if (times == null || values == null) {
            times = this.times.get(trackId);
            values = this.values.get(trackId);
            if (times == null || values == null) {
                times = this.times.valueAt(0);
                values = this.values.valueAt(0);
            }
        }
        if (times.length == 0 || position < times[0]) {
            TimePosition point = new TimePosition(0L, endValue);
            return new ValuePair(point, point);
        }
        // Floor search: times {0, 500, 1000} with position 700 give index 1, so the point is (500,
        // values[1]).
        int i = androidx.media3.common.util.Util.binarySearchFloor(times, position, true, true);
        TimePosition point = new TimePosition(times[i], values[i]);
        return new ValuePair(point, point);
    }
}
