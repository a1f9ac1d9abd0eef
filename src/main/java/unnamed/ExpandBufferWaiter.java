package unnamed;

/** A waiter kept in a cell while the channel's buffer grows past that cell. */
public final class ExpandBufferWaiter {
    public final Object waiter;

    public ExpandBufferWaiter(Object waiter) {
        this.waiter = waiter;
    }
}
