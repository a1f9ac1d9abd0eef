package unnamed;

// SKELETON-H04
public class ProtoException extends RuntimeException {
}
