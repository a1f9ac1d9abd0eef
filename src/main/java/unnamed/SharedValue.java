package unnamed;

/** The value supplied once by SupplierHolder. */
public final class SharedValue {
}
