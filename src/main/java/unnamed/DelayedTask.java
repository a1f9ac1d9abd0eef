package unnamed;

/** A task of an event loop's delayed queue: it runs at dueTime and knows its place in the heap. */
public abstract class DelayedTask implements Runnable {
    public long dueTime;
    public int heapIndex;

    @Override
    public String toString() {
        return "Delayed[nanos=" + dueTime + ']';
    }
}
