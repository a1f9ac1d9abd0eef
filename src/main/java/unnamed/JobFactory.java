package unnamed;

import java.util.Map;

/** Upload job scheduling per priority: the delay before the next attempt, backing off exponentially. */
public final class JobFactory {
    public final Map configs;

    public JobFactory(Map configs) {
        this.configs = configs;
    }

    /**
     * Delay for attempt number attempt: at least until nextRequestMs, growing three-fold per attempt
     * from the priority's delta, never past its maximum.
     */
    public long getScheduleDelay(UploadPriority priority, long nextRequestMs, int attempt) {
        long baseline = nextRequestMs - System.currentTimeMillis();
        JobState config = (JobState) configs.get(priority);
        int factor = attempt - 1;
        long multiplier = config.delta > 1L ? config.delta : 2L;
        long backoff = (long) (Math.pow(3.0, factor) * config.delta
                * Math.max(1.0, Math.log(10000.0) / Math.log((double) (multiplier * factor))));
        return Math.min(Math.max(backoff, baseline), config.maxAllowedDelay);
    }
}
