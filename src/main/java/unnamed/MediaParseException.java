package unnamed;

// SKELETON-H04
public class MediaParseException extends RuntimeException {
}
