package unnamed;

import java.util.Set;

/** Scheduling config of one priority: base delay, the longest allowed delay and job constraint flags. */
public final class JobState {
    public final long delta;
    public final long maxAllowedDelay;
    public final Set flags;

    public JobState(long delta, long maxAllowedDelay, Set flags) {
        this.delta = delta;
        this.maxAllowedDelay = maxAllowedDelay;
        this.flags = flags;
    }
}
