/*
 * Adds no members of its own to TimelineBase2.
 */
package unnamed;

public interface BaseMarker extends TimelineBase2 {
}
