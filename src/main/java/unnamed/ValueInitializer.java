package unnamed;

/** Makes the value a lazy holder stores on its first read. */
public interface ValueInitializer {
    Object initialize();
}
