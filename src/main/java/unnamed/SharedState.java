package unnamed;

/** The flag values shared by one package's readers; built once by SharedStateSupplier. */
public final class SharedState {
}
