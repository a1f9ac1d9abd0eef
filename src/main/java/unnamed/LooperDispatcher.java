/*
 * Runs coroutines on a Handler's looper. dispatch posts the block and turns a refused post into a
 * CancellationException. isDispatchNeeded lets immediate mode skip the post when the caller
 * already runs on that looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Dispatches coroutines to a Looper through its handler. With invokeImmediately a resume already
 * on that looper's thread runs at once.
 */
public final class LooperDispatcher extends CoroutineDispatcher {
    public final Handler handler;
    public final boolean invokeImmediately;

    public LooperDispatcher(Handler handler, boolean invokeImmediately) {
        this.handler = handler;
        this.invokeImmediately = invokeImmediately;
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        // Handler.post returns false when the looper is quitting, and the block would then never
        // run.
        if (!handler.post(block)) {
            throw new java.util.concurrent.CancellationException(
                    "The task was rejected, the handler underlying the dispatcher '" + this + "' was closed");
        }
    }

    @Override
    public boolean isDispatchNeeded(CoroutineContext context) {
        return !invokeImmediately || Looper.myLooper() != handler.getLooper();
    }

    @Override
    public String toString() {
        // The ".immediate" suffix tells the two modes apart, both in names and in the rejection
        // message.
        return invokeImmediately ? handler + ".immediate" : handler.toString();
    }
}
