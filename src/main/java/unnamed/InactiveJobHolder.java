package unnamed;

/**
 * Holds the {@link ActiveState} node list of a job.
 *
 * It responds 'false' to {@link IncompleteState#isActive}.
 */
public final class InactiveJobHolder implements IncompleteState {
    public final ActiveState job;

    public InactiveJobHolder(ActiveState job) {
        this.job = job;
    }

    @Override
    public final ActiveState getList() {
        return job;
    }

    @Override
    public final boolean isActive() {
        return false;
    }
}
