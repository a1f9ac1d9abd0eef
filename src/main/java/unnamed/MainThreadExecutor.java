/*
 * An Executor singleton that posts every task to a Handler on the main looper, so tasks run later
 * on the main thread in posting order, even when submitted from it.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public enum MainThreadExecutor implements Executor {
    INSTANCE;

    public static final Handler mainHandler;

    static {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void execute(Runnable runnable) {
        Handler handler = MainThreadExecutor.mainHandler;
        handler.post(runnable);
    }
}
