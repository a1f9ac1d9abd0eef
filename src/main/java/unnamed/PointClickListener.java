package unnamed;

/**
 * Told when a point of a graph is tapped; GraphView keeps no such listener yet.
 */
public interface PointClickListener {
}
