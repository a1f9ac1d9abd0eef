package unnamed;

import com.google.common.collect.ImmutableList;

/**
 * Cues together with the time they start and how long they last; an unknown duration is
 * -9223372036854775807 and then has no end time.
 */
public final class TimedEntry {
    public final ImmutableList cues;
    public final long startTimeUs;
    public final long durationUs;
    public final long endTimeUs;

    public TimedEntry(ImmutableList cues, long startTimeUs, long durationUs) {
        this.cues = ImmutableList.copyOf(cues);
        this.startTimeUs = startTimeUs;
        this.durationUs = durationUs;
        this.endTimeUs = (durationUs == -9223372036854775807L || startTimeUs == -9223372036854775807L)
                ? -9223372036854775807L : startTimeUs + durationUs;
    }
}
