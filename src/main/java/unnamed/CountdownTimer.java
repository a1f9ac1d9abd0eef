package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.zenvotro.nicev.DrawInputView;

import java.util.List;

/**
 * Three roles, by constructor. Built with a Runnable it is a one-second ticker: while running,
 * the runnable runs on the main thread once a second. Built with a kind it holds a note's
 * drawing layer (its float layer, draw button and input, attached once). Built with a body it is
 * a network reply: the bytes, whether the server said not modified, and the headers.
 */
public final class CountdownTimer {
    public static final long TICK_MS = 1000L;

    public final byte kind;
    public final Runnable tick;
    public final Handler handler;
    public boolean running;
    private final Runnable step;

    public boolean attached;
    public Object floatLayer;
    public Object drawButton;
    public Object drawInputView;

    public final byte[] data;
    public final boolean notModified;
    public final List headers;

    public CountdownTimer(Runnable tick) {
        this.kind = 0;
        this.tick = tick;
        this.handler = new Handler(Looper.getMainLooper());
        this.step = new Runnable() {
            @Override
            public void run() {
                if (!running) {
                    return;
                }
                CountdownTimer.this.tick.run();
                if (running) {
                    handler.postDelayed(this, TICK_MS);
                }
            }
        };
        this.data = null;
        this.notModified = false;
        this.headers = null;
    }

    public CountdownTimer(byte kind) {
        this.kind = kind;
        this.tick = null;
        this.handler = null;
        this.step = null;
        this.data = null;
        this.notModified = false;
        this.headers = null;
    }

    public CountdownTimer(byte[] data, boolean notModified, List headers) {
        this.kind = 0;
        this.tick = null;
        this.handler = null;
        this.step = null;
        this.data = data;
        this.notModified = notModified;
        this.headers = headers;
    }

    /** Starts or stops the ticking; the first tick comes a second after starting. */
    public final void setRunning(boolean run) {
        if (step == null || running == run) {
            running = run && step != null;
            return;
        }
        running = run;
        handler.removeCallbacks(step);
        if (run) {
            handler.postDelayed(step, TICK_MS);
        }
    }

    /** Colours the drawing input for a light or dark background and draws it again. */
    public final void updateTheme(boolean light) {
        if (!(drawInputView instanceof DrawInputView)) {
            return;
        }
        DrawInputView input = (DrawInputView) drawInputView;
        input.setFillColor(light ? "#F5F5F5" : "#404040");
        input.setPenColor(light ? "#000000" : "#FFFFFF");
        input.redraw(true);
    }
}
