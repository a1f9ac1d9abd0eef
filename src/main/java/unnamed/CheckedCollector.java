package unnamed;

/**
 * A flow collector that checks every emission comes from the coroutine that collects:
 * collectContext is the context it collects in, collectContextSize its number of elements.
 */
public final class CheckedCollector {
    public final Object collector;
    public final CoroutineContext collectContext;
    public final int collectContextSize;

    public CheckedCollector(Object collector, CoroutineContext collectContext) {
        this.collector = collector;
        this.collectContext = collectContext;
        this.collectContextSize = (Integer) collectContext.fold(0, new CombineOperator((byte) 5));
    }

    /** Set once the collection has ended. */
    public volatile boolean released;

    /** Ends the collection: the collector takes no more values after this. */
    public final void release() {
        this.released = true;
    }

}
