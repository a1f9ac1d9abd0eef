package unnamed;

/**
 * A screen an AI tool function asks the tutor to open once it has answered.
 */
public interface UiAction {
}
