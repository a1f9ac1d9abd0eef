package unnamed;

/**
 * Work run inside a store's critical section; returns its result.
 */
public interface Task {
    Object execute();
}
