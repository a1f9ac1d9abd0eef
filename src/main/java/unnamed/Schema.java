package unnamed;

/** How a message class is written, checked, frozen and merged. */
public interface Schema {
    void writeTo(Object message, WireOutput output);

    boolean isInitialized(Object message);

    void makeImmutable(Object message);

    void mergeFrom(Object target, Object source);
}
