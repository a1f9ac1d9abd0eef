package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

public final class FutureChainFunction implements AsyncFunction {
    public final SessionManager task;
    public final Session owner;

    public FutureChainFunction(SessionManager task, Session owner) {
        this.task = task;
        this.owner = owner;
    }

    /**
     * Runs each chain step by submitting a new SessionLoader to the API client taken from the
     * manager; a null future fails at once.
     */
    @Override // com.google.common.util.concurrent.AsyncFunction
    public final ListenableFuture apply(Object obj) {
        SessionManager pendingTask = this.task;
        Session taskChain = this.owner;
        ApiClient submitter = (ApiClient) pendingTask.apiClientSupplier.get();
        SessionLoader taskCall = new SessionLoader(pendingTask, taskChain);
        return Preconditions.checkNotNull(submitter.submit(taskCall));
    }
}
