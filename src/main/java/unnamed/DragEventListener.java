package unnamed;

/**
 * Told when points of a graph are dragged; GraphView keeps no such listener yet.
 */
public interface DragEventListener {
}
