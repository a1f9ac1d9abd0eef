package unnamed;

/**
 * A suspended caller waiting for its result. head is the dispatched continuation it resumes
 * through; result holds the value or failure once set.
 */
public class Waiter {
    public Object head;
    public volatile Object result;
    private volatile boolean waiting = true;

    /** The exception a cancelled parent job hands to this waiter. */
    public Throwable resolveException(JobHandle job) {
        return job.getCancellationException();
    }

    public boolean isWaiting() {
        return waiting;
    }

    /** Stores the result and ends the wait. */
    public void setResult(Object value) {
        this.result = value;
        this.waiting = false;
    }

    /** Drops the link to the continuation once the result is settled. */
    public void release() {
        this.head = null;
    }
}
