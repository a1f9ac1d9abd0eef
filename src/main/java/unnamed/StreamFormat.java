package unnamed;

/** The format of the stream a processing error arose in. */
public final class StreamFormat {
}
