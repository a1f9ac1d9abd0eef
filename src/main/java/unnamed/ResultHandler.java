package unnamed;

import androidx.lifecycle.Lifecycle;

public interface ResultHandler extends LifecycleObserver {
    void handleResult(ResultProvider activityResult, final Lifecycle.Event result);
}
