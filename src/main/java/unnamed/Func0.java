/*
 * A no-argument function whose create() returns an object; FullyDrawnTracker calls it.
 */
package unnamed;

public interface Func0 extends TimelineBase2 {
    Object create();
}
