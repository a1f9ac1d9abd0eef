package unnamed;

/** A handler of a job kept in the job's node list; onFailure runs when the job completes. */
public abstract class CompletionNode extends LinkedNode {
    /** Whether the node runs already when the job starts cancelling. */
    public abstract boolean isCancellable();

    /** Runs with the cause of the job's failure, or null when it completed normally. */
    public abstract void onFailure(Throwable cause);
}
