package unnamed;

/** A value that a map node holds. */
public interface MapValue {
}
