package unnamed;

/** The cache settings supplied once by InstanceSupplier. */
public final class CacheHolder2 {
}
