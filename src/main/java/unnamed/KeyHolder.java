package unnamed;

/** Holds a listener and the key it is registered under; the key is cleared once it is unregistered. */
public final class KeyHolder {
    public volatile Object listener;
    public volatile Object key;

    public KeyHolder(Object listener, String tag) {
        this.listener = listener;
        this.key = new IdentityStringKey(listener, tag);
    }
}
