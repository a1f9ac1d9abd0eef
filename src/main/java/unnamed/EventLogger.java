package unnamed;

/**
 * Receives one track's output from a stream reader: its format, its sample bytes and, per
 * sample, the time, flags, size and offset. Readers on ByteBuffer2 use write; readers on
 * ParsableBytes use the SampleSink form.
 */
public interface EventLogger extends SampleSink {
    void format(Format format);

    /** Takes length bytes from data; part tells encryption data (1) from sample data (0). */
    void write(ByteBuffer2 data, int length, int part);

    default void sampleData(int length, ByteBuffer2 data) {
        write(data, length, 0);
    }
}
