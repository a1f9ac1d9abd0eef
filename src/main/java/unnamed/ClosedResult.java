package unnamed;

/** What a receive from a closed channel gives: the cause it was closed with (null when closed normally). */
public final class ClosedResult extends Failure2 {
    public ClosedResult(Throwable cause) {
        super(false, cause);
    }
}
