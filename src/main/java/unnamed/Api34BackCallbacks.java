/*
 * The returned object is an OnBackAnimationCallback, a subtype of OnBackInvokedCallback. It can
 * therefore go through the same dispatcher registration as the plain callback while also receiving
 * gesture events.
 */
package unnamed;

import android.window.BackEvent;
import android.window.OnBackAnimationCallback;
import android.window.OnBackInvokedCallback;

/**
 * Builds the Android 14 back callback that also reports the gesture's start, progress and
 * cancellation.
 */
public final class Api34BackCallbacks {
    public static final Api34BackCallbacks INSTANCE = new Api34BackCallbacks();

    public final OnBackInvokedCallback createOnBackAnimationCallback(BackEventHandler onBackStarted, BackEventHandler onBackProgressed,
            BackActionHandler onBackInvoked, BackActionHandler onBackCancelled) {
        return new OnBackAnimationCallback() {
            @Override
            public void onBackStarted(BackEvent backEvent) {
                // The event methods pass the platform BackEvent on unchanged; invocation and
                // cancellation carry no event and go to the run handlers.
                onBackStarted.handle(backEvent);
            }

            @Override
            public void onBackProgressed(BackEvent backEvent) {
                onBackProgressed.handle(backEvent);
            }

            @Override
            public void onBackInvoked() {
                onBackInvoked.run();
            }

            @Override
            public void onBackCancelled() {
                onBackCancelled.run();
            }
        };
    }
}
