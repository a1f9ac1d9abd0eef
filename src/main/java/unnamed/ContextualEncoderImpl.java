package unnamed;

/** Base of the encoders registered for single values; each writes through a {@link ContextWriter}. */
public abstract class ContextualEncoderImpl implements ContextualEncoder {
}
