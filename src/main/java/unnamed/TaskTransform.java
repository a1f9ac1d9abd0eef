package unnamed;

/** Turns a completed task into the next step's task or value. */
public interface TaskTransform {
    Object apply(PendingTask task);
}
