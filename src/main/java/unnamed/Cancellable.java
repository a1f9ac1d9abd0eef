package unnamed;

/** A handle on pending work; cancel() withdraws the work if it has not run yet. */
public interface Cancellable {
    void cancel();
}
