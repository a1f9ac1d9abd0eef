package unnamed;

/** Billing response log: the event type and the broadcast action it came from. */
public final class ResponseLog {
    public int eventType;
    public int broadcastAction;

    public static ResponseLogBuilder newBuilder() {
        return new ResponseLogBuilder();
    }

    public static void setEventType(ResponseLog log, int value) {
        log.eventType = value;
    }

    public static void setBroadcastAction(ResponseLog log, BroadcastAction value) {
        log.broadcastAction = value.number;
    }

    final ResponseLog copy() {
        ResponseLog copy = new ResponseLog();
        copy.eventType = eventType;
        copy.broadcastAction = broadcastAction;
        return copy;
    }
}
