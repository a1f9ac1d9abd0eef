package unnamed;

/** Takes the values of a flow one by one; emit may suspend through continuation. */
public interface ValueCollector {
    Object emit(Object value, SuspendContinuation continuation);
}
