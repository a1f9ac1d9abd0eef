package unnamed;

/** A place in a stream of content: fixed, or relative to an offset that can move. */
public interface Position {
    long value();
}
