package unnamed;

import android.app.Dialog;
import android.os.Binder;

import java.util.function.Consumer;

/**
 * Receives the result of background work, by kind: 12 runs the follow-up task; 2 closes the
 * progress dialog and hands the result to the host (a ResultCallback2); 1 is the binder a
 * service calls back on for a task source.
 */
public final class TaskCallback extends Binder implements Consumer {
    public final byte kind;
    public final Object target;
    public final Object extra;

    public TaskCallback(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
        this.extra = null;
    }

    public TaskCallback(Object host, Object dialog, byte kind) {
        this.kind = kind;
        this.target = host;
        this.extra = dialog;
    }

    public TaskCallback(Object source) {
        this.kind = 1;
        this.target = source;
        this.extra = null;
    }

    @Override
    public final void accept(Object result) {
        switch (kind) {
            case 12:
                ((Runnable) target).run();
                return;
            case 2:
                if (extra != null) {
                    ((Dialog) extra).dismiss();
                }
                ((ResultCallback2) target).onResult(result);
                return;
            default:
        }
    }
}
