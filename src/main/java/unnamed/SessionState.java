package unnamed;

/**
 * State of one secure session: the packet being built and the key it uses.
 */
public final class SessionState {
    public final Packet packet = new Packet();
    public Key key;

    public final void applyKey(Key key) {
        this.key = key;
    }
}
