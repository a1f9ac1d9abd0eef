package unnamed;

import java.util.concurrent.Callable;

/**
 * Loads the session for the manager: the stored one, or the given one when none is stored; the
 * manager's listeners are then run.
 */
public final class SessionLoader implements Callable {
    public final SessionManager manager;
    public final Session session;

    public SessionLoader(SessionManager manager, Session session) {
        this.manager = manager;
        this.session = session;
    }

    @Override
    public final Object call() {
        Session stored = (Session) manager.sessionSupplier.get();
        Session loaded = stored != null ? stored : session;
        for (Object listener : manager.listeners) {
            ((Runnable) listener).run();
        }
        return loaded;
    }
}
