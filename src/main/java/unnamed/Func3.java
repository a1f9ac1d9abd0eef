/*
 * A three-argument function that returns an object, extending TimelineBase2.
 */
package unnamed;

public interface Func3 extends TimelineBase2 {
    Object apply(Object first, Object second, Object third);
}
