package unnamed;

/**
 * Listener that the player registers with its components; it reaches the player through host and
 * the player's session through session.
 */
public final class Owner {
    public final Host host;
    public final Session2 session;

    public Owner(Host host, Session2 session) {
        this.host = host;
        this.session = session;
    }
}
