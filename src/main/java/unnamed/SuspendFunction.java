/*
 * Declares one operation that merges a current value into an accumulated value.
 */
package unnamed;

// Function of two arguments.
public interface SuspendFunction extends TimelineBase2 {
    Object combine(Object current, Object accumulated);
}
