/*
 * Runs a submitted task during the next draw of the activity's decor view, once attachTo has
 * registered it as a draw listener. Each draw runs and clears the pending task. Once the
 * activity's draw reporter has reported, or ten seconds pass with no task at draw time, the
 * executor posts itself, and run unregisters the listener. When it is not attached, tasks go to
 * the decor view's next animation frame instead.
 */
package unnamed;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import java.util.concurrent.Executor;

public final class NextDrawExecutor implements ViewTreeObserver.OnDrawListener, Runnable, Executor {
    public final ExportActivityHolder activity;
    public final long deadline;
    public Runnable pendingRunnable;
    public boolean drawPending;

    public NextDrawExecutor(ExportActivityHolder service) {
        this.activity = service;
        // Stop waiting for draws ten seconds after creation
        this.deadline = SystemClock.uptimeMillis() + 10000L;
    }

    public final void attachTo(View view) {
        // This guard keeps the listener from being added twice.
        if (drawPending) return;
        drawPending = true;
        ViewTreeObserver vto = view.getViewTreeObserver();
        vto.addOnDrawListener(this);
    }

    @Override
    public final void execute(Runnable cmd) {
        cmd.getClass();
        this.pendingRunnable = cmd;
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        decorView.getClass();
        // While attached, an invalidate forces a draw so that onDraw picks up the task. invalidate
        // must run on the main thread, so other threads use postInvalidate.
        if (drawPending) {
            if (Equality.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                decorView.invalidate();
                return;
            } else {
                decorView.postInvalidate();
                return;
            }
        } else {
            decorView.postOnAnimation(() -> {
                if (pendingRunnable != null) {
                    pendingRunnable.run();
                    pendingRunnable = null;
                }
            });
            return;
        }
    }

    @Override
    public final void onDraw() {
        Runnable command = pendingRunnable;
        if (command != null) {
            command.run();
            this.pendingRunnable = null;

            FullyDrawnTracker rd = (FullyDrawnTracker) activity.drawReporter.getValue();
            boolean reported;
            synchronized (rd.lock) {
                reported = rd.reported;
            }
            if (reported) {
                drawPending = false;
                // ViewTreeObserver forbids removing a draw listener from inside onDraw, so the
                // removal is posted to run later.
                activity.getWindow().getDecorView().post(this);
            }
        } else {
            long uptimeMillis = SystemClock.uptimeMillis();
            if (uptimeMillis > this.deadline) {
                drawPending = false;
                activity.getWindow().getDecorView().post(this);
            }
        }
    }

    @Override
    public final void run() {
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        ViewTreeObserver vto = decor.getViewTreeObserver();
        vto.removeOnDrawListener(this);
    }
}
