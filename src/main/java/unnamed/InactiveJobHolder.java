package unnamed;

/**
 * Holds the {@link JobNodeList} of a job.
 *
 * It responds 'false' to {@link IncompleteState#isActive}.
 */
public final class InactiveJobHolder implements IncompleteState {
    public final JobNodeList job;

    public InactiveJobHolder(JobNodeList job) {
        this.job = job;
    }

    @Override
    public final JobNodeList nodeList() {
        return job;
    }

    @Override
    public final boolean isActive() {
        return false;
    }
}
