package unnamed;

/**
 * Receives a new state code.
 */
public interface StateTarget {
    void apply(int state);
}
