package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/** Queues measurement events (origin, name and parameters) until they are uploaded. */
public final class EventService {
    public final List<Object[]> queue = new ArrayList<>();

    public final synchronized void logEvent(String origin, String name, Bundle params) {
        this.queue.add(new Object[]{origin, name, new Bundle(params)});
    }
}
