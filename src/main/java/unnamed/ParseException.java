package unnamed;

/**
 * Thrown when a stream uses a feature the parser does not read.
 */
public final class ParseException extends Exception {
    public ParseException() {
        super("Parsing of this feature is not implemented");
    }
}
