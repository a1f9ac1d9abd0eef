/*
 * Bridges a client call: accept casts the client, wraps completionSource with the context's
 * callbackExecutor in a BillingExecutor, and passes the stored key and that wrapper to execute.
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class ExpressionAdapter implements ClientCall<TaskCompletionSource> {
    public final EventLog context;
    public final RequestParams key;

    public ExpressionAdapter(EventLog eventLog, RequestParams requestParams) {
        this.context = eventLog;
        this.key = requestParams;
    }

    @Override
    public final void accept(Object obj, TaskCompletionSource completionSource) {
        ClientHandle client = (ClientHandle) obj;
        BillingExecutor billingExecutor = new BillingExecutor(completionSource, this.context.callbackExecutor);
        ((MetricsListener) client).execute(this.key, billingExecutor);
    }
}
