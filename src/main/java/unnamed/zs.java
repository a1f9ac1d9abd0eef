package unnamed;

/** The encoded form a ValueCodec decodes values from. */
public interface zs {
}
