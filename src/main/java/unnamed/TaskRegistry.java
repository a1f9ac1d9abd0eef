package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/** The table observers of a database, by observer; entries is read and changed only under lock. */
public final class TaskRegistry {
    public final ReentrantLock lock = new ReentrantLock();
    public final Map<Object, Subscription> entries = new LinkedHashMap<>();
}
