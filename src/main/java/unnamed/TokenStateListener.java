package unnamed;

/** Listens for an installation entry to reach a state; true means the listener is done. */
public interface TokenStateListener {
    boolean onStateChanged(Token token);

    boolean onException(Exception e);
}
