package unnamed;

/** The configuration supplied once by SingletonSupplier. */
public final class SuppliedConfig {
}
