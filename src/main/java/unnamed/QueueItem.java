package unnamed;

import android.os.Bundle;

/** One request sent to the messaging service: its id, what it asks, its data and its completion. */
public final class QueueItem {
    public final int requestId;
    public final int what;
    public final Bundle data;
    public final TaskSource completion = new TaskSource();

    public QueueItem(int requestId, int what, Bundle data) {
        this.requestId = requestId;
        this.what = what;
        this.data = data;
    }

    @Override
    public String toString() {
        return "Request { what=" + what + " id=" + requestId + "}";
    }
}
