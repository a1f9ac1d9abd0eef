package unnamed;

/** Work run under a guard (a lock or a cancellation check) that yields a result. */
public interface GuardedWork {
    Object execute();
}
