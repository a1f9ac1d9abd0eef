package unnamed;

/**
 * A timed event of a player controller, delivered through its dispatcher; it counts only while it
 * is the dispatcher's current event.
 */
public final class GeneralDialog {
    public final EventDispatcher dispatcher;

    public GeneralDialog(EventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
