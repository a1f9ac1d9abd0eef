package unnamed;

/**
 * A handler that a job calls once it completes, with the cause of a failure or cancellation
 * (null when it completed normally). job is the job it was installed on.
 */
public abstract class CompletionCallback {
    public JobHandle job;

    public final JobHandle getJob() {
        return this.job;
    }

    /** Whether the handler is removed after its first call. */
    public boolean isOneShot() {
        return true;
    }

    /** Whether the handler is called as soon as the job is cancelling, not only once it completed. */
    public boolean isOnCancelling() {
        return false;
    }

    public abstract void onError(Throwable cause);
}
