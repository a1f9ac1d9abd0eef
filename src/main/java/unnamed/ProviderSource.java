package unnamed;

/** Supplies the task that yields the provider a further call is made through. */
public interface ProviderSource {
    PendingTask getProvider();
}
