package unnamed;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Tells each waiting callback how loading ended: state 1 is loaded, any other state failed with
 * error (a missing error becomes a generic one).
 */
public final class FlushTask implements Runnable {
    public final ArrayList callbacks;
    public final int state;
    public final Throwable error;

    public FlushTask(Collection callbacks, int state, Throwable error) {
        this.callbacks = new ArrayList(callbacks);
        this.state = state;
        this.error = error;
    }

    @Override
    public final void run() {
        int size = callbacks.size();
        if (state == 1) {
            for (int i = 0; i < size; i++) {
                ((ReloadCallback) callbacks.get(i)).onInitialized();
            }
        } else {
            Throwable cause = error != null ? error : new IllegalStateException("Loading failed");
            for (int i = 0; i < size; i++) {
                ((ReloadCallback) callbacks.get(i)).onFailed(cause);
            }
        }
    }
}
