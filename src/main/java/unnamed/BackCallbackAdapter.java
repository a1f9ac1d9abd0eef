package unnamed;

import android.window.BackEvent;
import android.window.OnBackAnimationCallback;

import androidx.activity.BackEventCompat;

/**
 * Forwards back gesture events (start, progress, cancel, invoke) to a wrapped BackCallback.
 * Start, progress and cancel are only forwarded while the owner's target is set;
 * BackEvent parameters are wrapped in BackEventCompat.
 */
public final class BackCallbackAdapter implements OnBackAnimationCallback {

    /**
     * Its target being null means no receiver, and start, progress and cancel are dropped; invoke
     * is still always forwarded.
     */
    public final BackCallbackFactory owner;

    public final BackCallback callback;

    public BackCallbackAdapter(BackCallbackFactory owner, BackCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    public final void onBackCancelled() {
        if (this.owner.target == null) {
            return;
        }
        callback.cancel();
    }

    /**
     * Not gated on the target, unlike the other three callbacks.
     */
    public final void onBackInvoked() {
        callback.invoke();
    }

    public final void onBackProgressed(BackEvent backEvent) {
        if (this.owner.target == null) {
            return;
        }
        BackEventCompat backEventWrapper = new BackEventCompat(backEvent);
        callback.progress(backEventWrapper);
    }

    public final void onBackStarted(BackEvent backEvent) {
        if (this.owner.target == null) {
            return;
        }
        BackEventCompat backEventWrapper = new BackEventCompat(backEvent);
        callback.start(backEventWrapper);
    }
}
