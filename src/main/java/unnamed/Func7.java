/*
 * An interface extending TimelineBase2 that declares no methods of its own.
 */
package unnamed;

public interface Func7 extends TimelineBase2 {
}
