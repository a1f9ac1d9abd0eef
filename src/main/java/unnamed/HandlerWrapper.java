package unnamed;

import android.os.Handler;

/** Wraps a platform Handler; work posted through it runs on the handler's looper. */
public final class HandlerWrapper {
    public final Handler handler;

    public HandlerWrapper(Handler handler) {
        this.handler = handler;
    }

    public final boolean post(Runnable runnable) {
        return this.handler.post(runnable);
    }
}
