package unnamed;

/** A call waiting in a queue until it is dispatched to its target. */
public interface PendingCall {
    void dispatch(CallTarget target);
}
