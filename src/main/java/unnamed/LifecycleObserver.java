package unnamed;

/**
 * Marks an object that observes a lifecycle; ResultHandler is the form that receives events.
 */
public interface LifecycleObserver {
}
