/*
 * Keeps listeners in a CopyOnWriteArrayList, so iteration can run while listeners are added or
 * removed, plus a volatile field for one shared instance.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerRegistry {

    public final CopyOnWriteArrayList listeners;

    public static volatile ListenerRegistry instance;

    public ListenerRegistry(byte code){
        this.listeners = new CopyOnWriteArrayList<>();
    }
}
