package unnamed;

/** A cold stream of values: collect hands each value to the collector and may suspend. */
public interface ValueStream {
    Object collect(ValueCollector collector, SuspendContinuation continuation);
}
