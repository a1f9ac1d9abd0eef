package unnamed;

/** Sends logged events to their backend. */
public interface EventTransport {
    void send(LoggedEvent event);
}
