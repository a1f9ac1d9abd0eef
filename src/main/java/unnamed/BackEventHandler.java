package unnamed;

import android.window.BackEvent;

import java.util.ListIterator;

/**
 * Receives the platform's back gesture events for an OnBackPressedDispatcher. Kind 0 (started)
 * picks the callback that will handle the gesture; kind 1 (progress) picks it only when no
 * gesture start was seen.
 */
public final class BackEventHandler {
    public final OnBackPressedDispatcher dispatcher;
    public final byte kind;

    public BackEventHandler(OnBackPressedDispatcher dispatcher, byte kind) {
        this.dispatcher = dispatcher;
        this.kind = kind;
    }

    public final void handle(BackEvent backEvent) {
        if (kind != 0 && dispatcher.currentCallback != null) {
            return;
        }
        BackPressCallback found = null;
        ListIterator iterator = dispatcher.callbacks.listIterator(dispatcher.callbacks.size());
        while (iterator.hasPrevious()) {
            BackPressCallback callback = (BackPressCallback) iterator.previous();
            if (callback.enabled) {
                found = callback;
                break;
            }
        }
        dispatcher.currentCallback = found;
    }
}
