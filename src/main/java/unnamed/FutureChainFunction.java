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
     * Loads the session once the device is unlocked, by submitting a new SessionLoader to the
     * manager's API client; a null future fails at once.
     */
    @Override // com.google.common.util.concurrent.AsyncFunction
    public final ListenableFuture apply(Object obj) {
        SessionManager sessionManager = this.task;
        Session session = this.owner;
        ApiClient submitter = (ApiClient) sessionManager.apiClientSupplier.get();
        SessionLoader sessionLoader = new SessionLoader(sessionManager, session);
        return Preconditions.checkNotNull(submitter.submit(sessionLoader));
    }
}
