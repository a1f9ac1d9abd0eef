/*
 * State with no list attached, either active or new; toString prints Empty{Active} or Empty{New}.
 */
package unnamed;

public final class EmptyState implements IncompleteState {
    public final boolean active;

    public EmptyState(boolean active) {
        this.active = active;
    }

    @Override // IncompleteState
    public final boolean isActive() {
        return this.active;
    }

    /**
     * Always null, so callers must handle it, unlike ActiveState, which returns itself.
     */
    @Override // IncompleteState
    public final ActiveState getList() {
        return null;
    }

    @Override // java.lang.Object
    public final String toString() {
        boolean active = this.active;
        StringBuilder sb = new StringBuilder("Empty{");
        sb.append(active ? "Active" : "New");
        sb.append('}');
        return sb.toString();
    }
}
