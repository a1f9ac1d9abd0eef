package unnamed;

/** Outcome of a billing call: the response code, its sub-code and the debug message. */
public final class BillingOutcome {
    public final int responseCode;
    public final int subCode;
    public final String debugMessage;

    public BillingOutcome(int responseCode, int subCode, String debugMessage) {
        this.responseCode = responseCode;
        this.subCode = subCode;
        this.debugMessage = debugMessage;
    }
}
