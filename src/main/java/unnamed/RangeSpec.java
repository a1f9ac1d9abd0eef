package unnamed;

/** A range given by its start and end values. */
public interface RangeSpec {
}
