package unnamed;

/**
 * Hands a player controller's timed events to the controller's adapter; an event replaced by a
 * newer one is ignored when it arrives.
 */
public final class EventDispatcher {
    public GeneralDialog currentEvent;
    public MultiRoleAdapter adapter;

}
