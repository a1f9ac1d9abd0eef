package unnamed;

import androidx.lifecycle.Observer;

/** Observer of a value that is also told when the work it watches has completed (nothing to do by default). */
public interface CompletionListener extends Observer<Object> {
    default void onComplete() {
    }
}
