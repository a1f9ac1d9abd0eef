package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Calls a holder's onFrame every interval milliseconds on the main thread until stopped.
 */
public final class FrameDriver implements Runnable {
    public final DispatchHolder frameTarget;
    public final int interval;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean running;

    public FrameDriver(DispatchHolder frameTarget, int interval) {
        this.frameTarget = frameTarget;
        this.interval = interval;
    }

    /** Starts the frames; immediate runs the first one now instead of after one interval. */
    public final void start(boolean immediate) {
        handler.removeCallbacks(this);
        running = true;
        if (immediate) {
            handler.post(this);
        } else {
            handler.postDelayed(this, interval);
        }
    }

    public final void stop() {
        running = false;
        handler.removeCallbacks(this);
    }

    @Override
    public final void run() {
        if (!running) {
            return;
        }
        frameTarget.onFrame();
        if (running) {
            handler.postDelayed(this, interval);
        }
    }
}
