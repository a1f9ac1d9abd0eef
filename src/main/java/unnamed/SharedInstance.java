package unnamed;

/** The instance supplied once by SingletonSupplier3. */
public final class SharedInstance {
}
