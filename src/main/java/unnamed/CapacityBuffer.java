package unnamed;

import java.util.ArrayDeque;

/** Keeps at most capacity of the most recent items. */
public final class CapacityBuffer {
    public final int capacity;
    public final ArrayDeque items;

    public CapacityBuffer(int capacity) {
        this.capacity = capacity;
        this.items = new ArrayDeque(capacity);
    }
}
