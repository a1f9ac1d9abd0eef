/*
 * Marker type that adds no members to TimelineBase2.
 */
package unnamed;

public interface RecommendChoiceContract extends TimelineBase2
{
}
