/*
 * A Runnable that performs one of three deferred actions on its target, chosen by type, with value
 * as the integer argument. Type 0 forwards an audio-focus change. Type 1 publishes a new integer
 * to an ObservableState and notifies its listener. Any other type runs a TaggedHolder's runnable
 * when the indexes match.
 */
package unnamed;

import android.os.Looper;

import com.google.common.base.Preconditions;

public final class DispatchTask2 implements Runnable {
    public final byte type;
    public final int value;
    public final Object target;


    public DispatchTask2(Object target, int value, byte type) {
        this.type = type;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        byte type = this.type;
        int id = this.value;
        Object o = this.target;
        switch (type) {
            case 0:
                ((AudioFocusListenerAdapter) o).listener.onAudioFocusChange(id);
                return;
            case 1:
                Owner ultimo = ((Owner) o);
                Host ninja = ultimo.host;
                final String ec = BundleKeys.NAME;
                ObservableState close = ninja.core.state;
                ValueUpdate update = new ValueUpdate(id);
                // Must run on the looper of the state's handler. Otherwise checkState throws
                // IllegalStateException before anything is modified.
                Preconditions.checkState(Looper.myLooper() == ((HandlerWrapper) close.handlerWrapper).handler.getLooper());
                close.pendingUpdates++;
                close.post(new StateTask(close, update, (byte) 9));
                Integer _liveTask = ((Integer) close.value);
                Integer delayedTask = Integer.valueOf(id);
                close.value = delayedTask;
                // equals compares values, so the listener hears only real changes; replacing 3
                // with 3 notifies nothing.
                if (!_liveTask.equals(delayedTask)) {
                    ((ChangeListener) close.listener).onChanged(_liveTask, delayedTask);
                }
                return;
            default:
                TaggedHolder x = ((TaggedHolder) o);
                // When value differs from the holder's current index, the task does nothing.
                if ((id == x.index)) {
                    ((Runnable) x.data).run();
                }
                return;
        }
    }
}
