package unnamed;

/** A node that closes a job's list to further nodes of the kinds in its permission bits. */
public final class MarkerNode extends LinkedNode {
    public final int permission;

    public MarkerNode(int permission) {
        this.permission = permission;
    }
}
