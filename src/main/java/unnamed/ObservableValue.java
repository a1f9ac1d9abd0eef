package unnamed;

import androidx.lifecycle.MutableLiveData;

/**
 * An observable value that may be set from any thread: values posted before the main thread gets
 * to them collapse into the latest one, which TypedRunnable kind 24 then sets there.
 */
public class ObservableValue extends MutableLiveData<Object> {
    public static final Object NOT_SET = new Object();
    public final Object lock = new Object();
    public Object pendingValue = NOT_SET;

    @Override
    public void postValue(Object value) {
        boolean post;
        synchronized (lock) {
            post = pendingValue == NOT_SET;
            pendingValue = value;
        }
        if (post) {
            TaskRunner.mainHandler.post(new TypedRunnable(this, (byte) 24));
        }
    }
}
