package unnamed;

/** Hands out the platform object it wraps. */
public interface ObjectSupplier {
    Object get();
}
