package unnamed;

/**
 * Receives one result: an activity result's data Intent, a loaded value or a picked item.
 */
public interface ResultCallback2<T> {
    void onResult(T result);
}
