package unnamed;

/** One link of a pooled record's chain: a value and the next node. */
public final class PooledNode {
    public Object value;
    public PooledNode next;

    public PooledNode(Object value) {
        this.value = value;
    }
}
