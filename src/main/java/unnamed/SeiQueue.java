package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Holds SEI messages until they can be handed on in presentation order: at most maxSize are kept,
 * and the earliest are handed to the reader when more arrive or on flush.
 */
public final class SeiQueue {
    public final SeiReader reader;
    public final ArrayList<Long> times = new ArrayList<>();
    public final ArrayList<byte[]> messages = new ArrayList<>();
    public int maxSize;

    public SeiQueue(SeiReader reader) {
        this.reader = reader;
    }

    public final void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
        flush(maxSize);
    }

    /** Adds a copy of the remaining bytes of message, ordered by time. */
    public final void add(long timeUs, ByteBuffer2 message) {
        byte[] bytes = Arrays.copyOfRange(message.data, message.position, message.limit);
        int index = times.size();
        while (index > 0 && times.get(index - 1) > timeUs) {
            index--;
        }
        times.add(index, timeUs);
        messages.add(index, bytes);
        flush(maxSize);
    }

    /** Hands on the earliest messages until no more than keep are left. */
    public final void flush(int keep) {
        while (times.size() > Math.max(keep, 0)) {
            long timeUs = times.remove(0);
            byte[] bytes = messages.remove(0);
            reader.consume(timeUs, new ByteBuffer2(bytes));
        }
    }
}
