package unnamed;

/** Encodes a value straight into the field the writer currently points at. */
public interface ContextualEncoder extends IoBiConsumer {
}
