/*
 * Minimal untyped queue contract; elements are plain Objects, so callers cast results.
 */
package unnamed;

public interface BasicQueue {
    boolean offer(Object obj);

    Object poll();

    void clear();

    boolean isEmpty();
}
