package unnamed;

/** Input an extractor reads from: its position, total length (or -1 when unknown) and a read. */
public interface ExtractorInput {
    long getPosition();

    long getLength();

    /** Reads up to length bytes into target at offset; returns the count read, -1 at the end. */
    int read(byte[] target, int offset, int length);
}
