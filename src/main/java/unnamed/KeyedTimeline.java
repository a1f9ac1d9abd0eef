/*
 * Adds no members of its own to TimelineBase2.
 */
package unnamed;

public interface KeyedTimeline extends TimelineBase2 {
}
