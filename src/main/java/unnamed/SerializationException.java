package unnamed;

// SKELETON-H04
public class SerializationException extends RuntimeException {
}
