package unnamed;

/**
 * Owns the dispatcher that hands out back presses.
 */
public interface DispatcherOwner {
    OnBackPressedDispatcher getBackDispatcher();
}
