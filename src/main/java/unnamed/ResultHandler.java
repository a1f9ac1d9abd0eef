/*
 * Lifecycle observer contract receiving a ResultProvider together with a Lifecycle event.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;

public interface ResultHandler extends LifecycleObserver {
    void handleResult(ResultProvider activityResult, final Lifecycle.Event result);
}
