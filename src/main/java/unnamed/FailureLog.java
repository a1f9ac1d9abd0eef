/*
 * Plain record of a billing failure, filled through static setters that FailureLogBuilder calls,
 * and duplicated by copy so the builder can edit a new copy after build.
 */
package unnamed;

/** Billing failure log: the result details, a log code and the broadcast action it came from. */
public final class FailureLog {
    public ResultDetails details;
    public int logCode;
    public int broadcastAction;

    public static FailureLogBuilder newBuilder() {
        return new FailureLogBuilder();
    }

    public static void setDetails(FailureLog log, ResultDetails value) {
        // Throws NullPointerException on a null value before anything is stored.
        value.getClass();
        log.details = value;
    }

    public static void setLogCode(FailureLog log, int value) {
        log.logCode = value;
    }

    public static void setBroadcastAction(FailureLog log, BroadcastAction value) {
        // Stores the enum's number rather than the enum itself.
        log.broadcastAction = value.number;
    }

    final FailureLog copy() {
        // Shallow copy: both logs share the same details object.
        FailureLog copy = new FailureLog();
        copy.details = details;
        copy.logCode = logCode;
        copy.broadcastAction = broadcastAction;
        return copy;
    }
}
