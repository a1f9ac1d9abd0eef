package unnamed;

/** The listener that ignores every state change; StateListener.EMPTY. */
public final class EmptyStateListener implements StateListener {
}
