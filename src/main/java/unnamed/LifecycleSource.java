package unnamed;

/**
 * The owner whose lifecycle is handed to observers along with each event.
 */
public interface LifecycleSource extends ResultProvider {
}
