package unnamed;

/**
 * One side of a listener registration with a Play services API: the features it needs, whether
 * it is available, the calls that register or unregister it (callbacks) and the holder of the
 * listener's key.
 */
public final class ListenerRegistration {
    public Object features;
    public boolean available;
    public Object callbacks;
    public Object keyHolder;
}
