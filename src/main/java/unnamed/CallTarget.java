package unnamed;

/** What queued calls are dispatched to when drained. */
public interface CallTarget {
}
