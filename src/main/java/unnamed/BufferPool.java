package unnamed;

import java.util.ArrayDeque;

/** Output buffers that are handed back once read, to be reused. */
public final class BufferPool {
    public final ArrayDeque<ShiftedSubtitle> available = new ArrayDeque<>();

    public synchronized void release(ShiftedSubtitle buffer) {
        buffer.reset();
        available.add(buffer);
    }
}
