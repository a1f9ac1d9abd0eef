package unnamed;

import androidx.activity.BackEventCompat;

/** Handles a back gesture: its start, its progress, and its end by invoke or cancel. */
public interface BackCallback {
    void start(BackEventCompat event);

    void progress(BackEventCompat event);

    void invoke();

    void cancel();
}
