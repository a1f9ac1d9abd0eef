/*
 * Contract for a pluggable component that is attached to a Looper and PlayerId, ranks itself per
 * Format through getPriority, and creates sessions and results for a request; reset and stop hooks
 * default to doing nothing.
 */
package unnamed;

import androidx.media3.exoplayer.analytics.PlayerId;

import android.os.Looper;

public interface ComponentLifecycle {
    public static final DefaultComponent DEFAULT = new DefaultComponent();

    public void attach(Looper looper, PlayerId sessionProvider);

    public default void onReset() {
    }

    public default void onStop() {
    }

    /**
     * Unless overridden, every request gets the shared Action.DEFAULT.
     */
    public default Action createResult(ComponentRequest monitor, Format format) {
        return Action.DEFAULT;
    }

    public ComponentSession createSession(ComponentRequest request, Format format);

    public int getPriority(Format format);
}
