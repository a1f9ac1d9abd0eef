package unnamed;

// SKELETON-H04
public class UnexpectedStateException extends RuntimeException {
}
