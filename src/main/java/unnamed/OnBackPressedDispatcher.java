/*
 * Chooses who handles a back press: the most recently added enabled BackPressCallback in the
 * deque, or else the fallback Runnable. The enabled field caches whether any callback is enabled,
 * and updateEnabledCallbacks2 refreshes it after each addition. On Android 13 and later, a change
 * in that flag registers or unregisters a platform back callback, which is created once in the
 * constructor. Registration happens only after a dispatcher has been assigned.
 */
package unnamed;

import android.os.Build;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;
import androidx.lifecycle.Lifecycle;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import kotlin.collections.ArrayDeque;

public final class OnBackPressedDispatcher {
    public final ArrayDeque callbacks;
    /**
     * Runs whenever a back press finds no enabled callback, including when the deque is empty.
     */
    public final Runnable onBackPressedFallback;
    public OnBackInvokedCallback backInvokedCallback;
    /**
     * The result of the last updateEnabledCallbacks2 run, compared against the new result so that
     * registration changes only on a flip.
     */
    public boolean enabled;
    /**
     * Null until assigned; while it is null, updateBackInvokedRegistration does nothing.
     */
    public OnBackInvokedDispatcher dispatcher;
    /**
     * Tracks whether backInvokedCallback is currently registered, so it is never registered or
     * unregistered twice.
     */
    public boolean registered;

    public BackPressCallback currentCallback;

    /**
     * @param _onBackPressedFallback run when no enabled callback handles a back press
     */
    public OnBackPressedDispatcher(Runnable _onBackPressedFallback) {
        callbacks = new ArrayDeque();
        onBackPressedFallback = _onBackPressedFallback;
        // Below API 33, backInvokedCallback stays null, so back presses rely on onBackPressed
        // alone. API 34 builds an animation-aware callback with progress and action handlers; API
        // 33 builds one that takes only the invoke action.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                backInvokedCallback = Api34BackCallbacks.INSTANCE.createOnBackAnimationCallback(new BackEventHandler(this, (byte) 0), new BackEventHandler(this, (byte) 1),
                        new BackActionHandler(this, (byte) 0), new BackActionHandler(this, (byte) 1));
            } else {
                backInvokedCallback = Api33BackCallbacks.INSTANCE.createOnBackInvokedCallback(new BackActionHandler(this, (byte) 2));
            }
        }
    }

    /**
     * Registers a callback bound to the owner's lifecycle. Nothing is registered once that
     * lifecycle is destroyed.
     *
     * @param owner    the owner whose lifecycle the callback is bound to.
     * @param callback the callback to receive back presses.
     */
    public final void addCallback(ResultProvider owner, BackPressCallback callback) {
        // Throws NullPointerException on a null callback before any state changes.
        callback.getClass();
        LifecycleRegistry lifecycle = owner.provide();
        // A destroyed lifecycle means the call does nothing at all.
        if (lifecycle.state == Lifecycle.State.DESTROYED) {
        } else {
            // Unlike addCancellableCallback, this method does not put the callback on the deque;
            // it only attaches a LifecycleCancellable tied to the lifecycle.
            LifecycleCancellable cancellable = new LifecycleCancellable(this, lifecycle, callback);
            callback.callbacks.add(cancellable);
            updateEnabledCallbacks2();
            callback.fragmentCallback = new ReleaseTask(0,
                    OnBackPressedDispatcher.this, OnBackPressedDispatcher.class, "updateEnabledCallbacks", "updateEnabledCallbacks()V", 0, (byte) 0);
        }
    }

    /**
     * Adds a callback and returns a {@link PendingJob} handle for it.
     *
     * @param callback the callback to receive back presses.
     * @return a handle for the added callback.
     */
    public final PendingJob addCancellableCallback(BackPressCallback callback) {
        callback.getClass();
        // Added at the tail, so it takes priority over every earlier enabled callback.
        callbacks.addLast(callback);
        PendingJob cancellable = new PendingJob(this, callback);
        callback.callbacks.add(cancellable);
        updateEnabledCallbacks2();
        callback.fragmentCallback = new ReleaseTask(0,
                OnBackPressedDispatcher.this, OnBackPressedDispatcher.class, "updateEnabledCallbacks", "updateEnabledCallbacks()V", 0, (byte) 1);
        return cancellable;
    }

    // looks up the last enabled callback without using it, then clears the current one
    public final void resetCurrentCallback() {
        BackPressCallback currentCallback = this.currentCallback;
        if (currentCallback == null) {
            final List callbacks = this.callbacks;
            ListIterator iterator = callbacks.listIterator(callbacks.size());
            while (true) {
                if (!iterator.hasPrevious()) {
                    currentCallback = null;
                    break;
                }
                Object previous = iterator.previous();
                if (((BackPressCallback) previous).enabled) {
                    currentCallback = (BackPressCallback) previous;
                    break;
                }
            }
        }
        // Whatever the scan finds is discarded; the only lasting effect is that currentCallback
        // ends up null.
        this.currentCallback = null;
    }

    /**
     * Hands the back press to the most recently added enabled callback, or runs the fallback
     * when there is none.
     */
    public final void onBackPressed() {
        BackPressCallback currentCallback = this.currentCallback;
        if (currentCallback == null) {
            final ArrayDeque callbacks = this.callbacks;
            // The scan walks from the tail. For example, with [A enabled, B disabled, C enabled],
            // C is chosen; with C disabled, A is chosen; with none enabled, the fallback runs.
            ListIterator iterator = callbacks.listIterator(callbacks.size());
            while (true) {
                if (!iterator.hasPrevious()) {
                    currentCallback = null;
                    break;
                }
                Object previous = iterator.previous();
                if (((BackPressCallback) previous).enabled) {
                    currentCallback = (BackPressCallback) previous;
                    break;
                }
            }
        }
        // Cleared before the handler runs, so the next press searches the deque again unless
        // currentCallback has been set in between.
        this.currentCallback = null;
        if (currentCallback != null) {
            currentCallback.handleBack();
        } else {
            onBackPressedFallback.run();
        }
    }

    public final void updateBackInvokedRegistration(boolean enable) {
        OnBackInvokedDispatcher currentDispatcher = dispatcher;
        if (currentDispatcher != null) {
            OnBackInvokedCallback onBackInvokedCallback = backInvokedCallback;
            if (onBackInvokedCallback != null) {
                Api33BackCallbacks compat = Api33BackCallbacks.INSTANCE;
                // Registers with priority 0, and only on a change of state; repeated calls with
                // the same flag do nothing.
                if (enable && !registered) {
                    compat.register(currentDispatcher, 0, onBackInvokedCallback);
                    registered = true;
                } else if (!enable && registered) {
                    compat.unregister(currentDispatcher, onBackInvokedCallback);
                    registered = false;
                }
            }
        }
    }

    /**
     * Checks if there are any enabled callbacks. If that changed, the back-invoked
     * registration is updated on Android 13 and later.
     */
    public final void updateEnabledCallbacks2() {
        boolean hadEnabledCallbacks = enabled;
        boolean hasEnabledCallbacks;
        final ArrayDeque callbacks = this.callbacks;
        // An empty deque counts as no enabled callbacks without iterating.
        if (callbacks != null && callbacks.isEmpty()) {
            hasEnabledCallbacks = false;
        } else {
            Iterator iterator = callbacks.iterator();
            while (true) {
                if (iterator.hasNext()) {
                    Object next = iterator.next();
                    if (((BackPressCallback) next).enabled) {
                        hasEnabledCallbacks = true;
                        break;
                    }
                } else {
                    hasEnabledCallbacks = false;
                    break;
                }
            }
        }
        enabled = hasEnabledCallbacks;
        // Only a flip reaches the platform. For example, the first enabled callback changes false
        // to true and registers; adding a second one changes nothing.
        if (hasEnabledCallbacks != hadEnabledCallbacks && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            updateBackInvokedRegistration(hasEnabledCallbacks);
        }
    }
}
