/*
 * Lets callers apply a float delta, read the value and release it.
 */
package unnamed;

public interface FloatTracker {
    boolean applyDelta(float delta);

    float getValue();

    void release();
}
