package unnamed;

import com.google.android.gms.tasks.OnCanceledListener;

import java.util.concurrent.Executor;

/** Waits on a PendingTask and tells the listener, on the executor, when the task was canceled. */
public final class CanceledListenerEntry implements ResultCallback {
    public final Executor executor;
    public final OnCanceledListener listener;

    public CanceledListenerEntry(Executor executor, OnCanceledListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void onResult(PendingTask task) {
        if (task.canceled) {
            executor.execute(listener::onCanceled);
        }
    }
}
