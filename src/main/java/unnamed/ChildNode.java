package unnamed;

/** A child job in its parent's node list: when the parent is cancelled, the child is too. */
public class ChildNode extends CompletionNode {
    public final JobBase childJob;

    public ChildNode(JobBase childJob) {
        this.childJob = childJob;
    }

    @Override
    public boolean isCancellable() {
        return true;
    }

    @Override
    public void onFailure(Throwable cause) {
        if (cause != null) {
            childJob.cancel(cause instanceof java.util.concurrent.CancellationException
                    ? (java.util.concurrent.CancellationException) cause
                    : (java.util.concurrent.CancellationException) new java.util.concurrent.CancellationException("Parent job is cancelling").initCause(cause));
        }
    }
}
