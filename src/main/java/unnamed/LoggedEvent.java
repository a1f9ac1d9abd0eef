package unnamed;

/** An event handed to a transport, with its delivery priority (null for the default). */
public final class LoggedEvent {
    public final Object payload;
    public final Object priority;

    public LoggedEvent(Object payload, Object priority) {
        this.payload = payload;
        this.priority = priority;
    }
}
