package unnamed;

/** A suspending database task run with a TaskScope as its receiver. */
public interface DbTask {
    Object run(TaskScope scope, ContinuationCallback continuation);
}
