package unnamed;

/**
 * Turns stream timestamps into playback times: the offset maps the first sample to the wanted
 * start time, and 33-bit transport-stream timestamps are unwrapped around the last one seen.
 * -9223372036854775807L marks a time that is not set.
 */
public final class TimestampAdjuster {
    public static final long MODE_NO_OFFSET = Long.MAX_VALUE;
    private static final long MAX_PTS_PLUS_ONE = 0x200000000L;

    public long firstSampleTimestampUs;
    /** Added to every raw timestamp; unset until the first sample is seen. */
    public long offset;
    /** The last raw timestamp adjusted, unset before the first. */
    public long lastRawTimestamp;

    public TimestampAdjuster(long firstSampleTimestampUs) {
        reset(firstSampleTimestampUs);
    }

    public synchronized void reset(long firstSampleTimestampUs) {
        this.firstSampleTimestampUs = firstSampleTimestampUs;
        this.offset = firstSampleTimestampUs == MODE_NO_OFFSET ? 0 : -9223372036854775807L;
        this.lastRawTimestamp = -9223372036854775807L;
    }

    public synchronized long firstSampleTimestamp() {
        return firstSampleTimestampUs == MODE_NO_OFFSET || firstSampleTimestampUs == Long.MAX_VALUE - 1
                ? -9223372036854775807L : firstSampleTimestampUs;
    }

    /** Adjusts a 90 kHz transport-stream timestamp, choosing the wrap closest to the last one. */
    public synchronized long adjustTimestamp(long pts90Khz) {
        if (pts90Khz == -9223372036854775807L) {
            return -9223372036854775807L;
        }
        if (lastRawTimestamp != -9223372036854775807L) {
            long lastPts = usToPts(lastRawTimestamp);
            long closestWrapCount = (lastPts + (MAX_PTS_PLUS_ONE / 2)) / MAX_PTS_PLUS_ONE;
            long ptsWrapBelow = pts90Khz + (MAX_PTS_PLUS_ONE * (closestWrapCount - 1));
            long ptsWrapAbove = pts90Khz + (MAX_PTS_PLUS_ONE * closestWrapCount);
            pts90Khz = Math.abs(ptsWrapBelow - lastPts) < Math.abs(ptsWrapAbove - lastPts) ? ptsWrapBelow : ptsWrapAbove;
        }
        return adjustSampleTimestamp(ptsToUs(pts90Khz));
    }

    /** Adds the offset, fixing it from the first sample when it is not set yet. */
    public synchronized long adjustSampleTimestamp(long timeUs) {
        if (timeUs == -9223372036854775807L) {
            return -9223372036854775807L;
        }
        if (offset == -9223372036854775807L) {
            offset = firstSampleTimestampUs - timeUs;
            notifyAll();
        }
        lastRawTimestamp = timeUs;
        return timeUs + offset;
    }

    public static long ptsToUs(long pts) {
        return (pts * 1000000L) / 90000L;
    }

    public static long usToPts(long us) {
        return (us * 90000L) / 1000000L;
    }
}
