package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Runs a wrapped action on the main thread, however often it is pressed before it runs only once. */
public final class ActionWrapper implements Runnable {
    public final Runnable action;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public ActionWrapper(Runnable action) {
        this.action = action;
    }

    @Override
    public void run() {
        handler.removeCallbacks(action);
        handler.post(action);
    }
}
