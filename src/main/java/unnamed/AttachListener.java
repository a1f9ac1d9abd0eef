package unnamed;

/**
 * Told when a fragment has been attached to its host.
 */
public interface AttachListener {
    void onAttached();
}
