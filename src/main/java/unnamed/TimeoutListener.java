package unnamed;

/** Told when a wait has run out of time. */
public interface TimeoutListener {
    void onTimeout();
}
