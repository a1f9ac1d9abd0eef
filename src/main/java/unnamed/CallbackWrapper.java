package unnamed;

import androidx.lifecycle.Lifecycle;
import java.util.function.Consumer;

/**
 * Wraps a target by kind: kind 7 is the process lifecycle's delayed pause (pause once no activity
 * is resumed, then stop once none is started), kinds 8 and 9 hand a finished background result to
 * the wrapped callback (or run the wrapped task, which already holds what it needs), and kind 10
 * passes the result on to the wrapped CallbackWrapper.
 */
public final class CallbackWrapper implements Runnable, Consumer {
    public final byte kind;
    public final Object target;

    public CallbackWrapper(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 7: {
                AppLifecycleOwner owner = (AppLifecycleOwner) target;
                if (owner.resumedCount == 0) {
                    // firstResume set again means the next resume emits ON_RESUME.
                    owner.firstResume = true;
                    owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                }
                if (owner.startedCount == 0 && owner.firstResume) {
                    owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    owner.firstStart = true;
                }
                return;
            }
            default:
                accept(null);
        }
    }

    @Override
    public final void accept(Object result) {
        switch (kind) {
            case 10:
                ((Consumer) target).accept(result);
                return;
            default:
                if (target instanceof Consumer) {
                    ((Consumer) target).accept(result);
                } else {
                    ((Runnable) target).run();
                }
        }
    }
}
