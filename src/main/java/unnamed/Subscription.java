package unnamed;

import java.util.Collections;
import java.util.Set;

/**
 * One observer of database tables: the ids of the tables it watches, their names, and the listener
 * told which of those tables changed.
 */
public final class Subscription {
    /** Told the names of the watched tables that changed. */
    public interface Listener {
        void onChanged(Set tables);
    }

    public final Listener listener;
    public final int[] ids;
    public final String[] keys;
    /** The set handed out when only one table is watched, built once. */
    public final Set singleKeySet;

    public Subscription(Listener listener, int[] ids, String[] keys) {
        this.listener = listener;
        this.ids = ids;
        this.keys = keys;
        this.singleKeySet = keys.length == 0 ? Collections.emptySet() : Collections.singleton(keys[0]);
    }
}
