/*
 * A marker interface that adds nothing to TimelineBase2.
 */
package unnamed;

public interface CallbackBase extends TimelineBase2 {
}
