package unnamed;

/**
 * An analytics event sent to the event log's listeners, named by its kind (the player event it
 * reports); the event carries no data the listeners read.
 */
public final class Action2 implements Consumer2 {
    public final byte kind;

    public Action2(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object listener) {
        // Listeners of the log only count the event; none reads a value from it.
    }
}
