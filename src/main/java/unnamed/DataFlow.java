package unnamed;

/** A cold stream of values, read by collecting it. */
public interface DataFlow {
}
