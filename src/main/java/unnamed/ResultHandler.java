package unnamed;

public interface ResultHandler extends LifecycleObserver {
    void handleResult(ResultProvider activityResult, final LifecycleEvent result);
}
