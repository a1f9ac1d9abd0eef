package unnamed;

/** A value made when first asked for. */
public interface LazyProvider {
    Object getValue();

    default Object get() {
        return getValue();
    }
}
