/*
 * List node that is itself the state's list: getList returns this, it always reports active, and
 * it never reports itself removed.
 */
package unnamed;

public final class ActiveState extends LinkedNode implements IncompleteState {
    @Override // IncompleteState
    public final ActiveState getList() {
        return this;
    }

    @Override // IncompleteState
    public final boolean isActive() {
        return true;
    }

    @Override // LinkedNode
    public final boolean isRemoved() {
        return false;
    }

    @Override // LinkedNode
    public final String toString() {
        return super.toString();
    }

}
