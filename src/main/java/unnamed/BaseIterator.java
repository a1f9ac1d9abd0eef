package unnamed;

/** An iterator over a node list that the list tells of each node it removes, so it can step past it. */
public abstract class BaseIterator {
    public abstract void unlink(Node2 node);
}
