package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Who asked for DRM sessions: the window and period of the media, and the listeners told about
 * the sessions' events.
 */
public final class ComponentRequest {
    public final int windowIndex;
    public final Object periodId;
    public final CopyOnWriteArrayList listeners;

    public ComponentRequest(int windowIndex, Object periodId) {
        this.windowIndex = windowIndex;
        this.periodId = periodId;
        this.listeners = new CopyOnWriteArrayList();
    }
}
