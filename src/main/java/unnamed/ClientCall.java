package unnamed;

/** A call made on a connected service client; its result is delivered through completion. */
public interface ClientCall<T> {
    void accept(Object client, T completion);
}
