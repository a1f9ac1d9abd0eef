package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Posts work to the thread of a looper. */
public final class LooperHandler {
    public final Handler handler;
    public final byte kind;

    public LooperHandler(Looper looper, byte kind) {
        this.handler = new Handler(looper);
        this.kind = kind;
    }

    public boolean post(Runnable task) {
        return handler.post(task);
    }
}
