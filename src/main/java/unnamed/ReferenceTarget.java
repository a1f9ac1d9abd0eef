package unnamed;

/** What a reference holder points at. */
public interface ReferenceTarget {
}
