package unnamed;

import androidx.collection.SimpleArrayMap;

/**
 * Sends requests that wait for an answer; scheduled maps each waiting request's id to its pending
 * task until the answer comes or its timeout cleans it up.
 */
public final class TaskScheduler {
    public final SimpleArrayMap scheduled = new SimpleArrayMap();
}
