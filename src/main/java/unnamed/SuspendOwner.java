package unnamed;

/** A suspending function whose state machine resumes through its continuation. */
public interface SuspendOwner {
    Object invoke(Object argument, ContinuationCallback continuation);

    default Object execute(Object argument, ContinuationCallback continuation) {
        return invoke(argument, continuation);
    }
}
