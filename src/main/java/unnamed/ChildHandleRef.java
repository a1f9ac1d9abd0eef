package unnamed;

/**
 * A child's link to its parent job, kept in the child's parentHandle: getParent gives the parent,
 * cancel removes the child from the parent's list once the child has completed.
 */
public final class ChildHandleRef extends ChildNode implements Cancellable {
    public final JobBase parent;

    public ChildHandleRef(JobBase parent, JobBase child) {
        super(child);
        this.parent = parent;
    }

    public JobBase getParent() {
        return parent;
    }

    @Override
    public void cancel() {
        remove();
        parent.handlers.remove(this);
    }
}
