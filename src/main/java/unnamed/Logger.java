package unnamed;

/** A connection that keeps its own log: write adds one line to it. */
public interface Logger {
    void write(String message);
}
