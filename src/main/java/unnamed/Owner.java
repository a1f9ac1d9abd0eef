package unnamed;

import android.os.Handler;

/**
 * Listener that the player registers with its components; it reaches the player through host and
 * the player's session through session. Its events are posted on handler; with no handler none
 * are sent.
 */
public final class Owner {
    public final Host host;
    public final Session2 session;
    public final Handler handler;

    public Owner(Host host, Session2 session) {
        this(null, host, session);
    }

    public Owner(Handler handler, Host host, Session2 session) {
        this.handler = handler;
        this.host = host;
        this.session = session;
    }
}
