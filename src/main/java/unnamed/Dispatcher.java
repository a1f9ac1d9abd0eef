package unnamed;

/** The owner of a suspending call: dispatch runs the call for argument and resumes continuation. */
public interface Dispatcher {
    Object dispatch(Object argument, SuspendContinuation continuation);
}
