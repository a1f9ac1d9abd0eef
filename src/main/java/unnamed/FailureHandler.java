package unnamed;

import android.util.Log;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * Handles an API failure of an upload (kind 0): the failure is logged with the request's legend
 * and the upload ends without a result, so the failure goes no further.
 */
public final class FailureHandler implements AsyncFunction {
    public final byte kind;
    public final Object target;

    public FailureHandler(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final ListenableFuture apply(Object failure) {
        TaskRequest request = (TaskRequest) target;
        Log.w("SessionTask", "Upload of legend " + request.legend + " failed", (Throwable) failure);
        return Futures.immediateVoidFuture();
    }
}
