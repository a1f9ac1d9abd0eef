package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * A flow shared by its collectors: emitted values go into slots, a ring of a power-of-two size
 * indexed by the value's position; head is the position of the oldest value still kept. Each
 * collector takes the values from its BufferSlot's index on and waits there when it has them all.
 */
public class RingBuffer {
    public final int replay;
    public Object[] slots = new Object[8];
    public long head;
    public int size;
    public final List<BufferSlot> collectors = new ArrayList<>();

    public RingBuffer(int replay) {
        this.replay = replay;
    }

    public final synchronized long getHead() {
        return head;
    }

    private long tail() {
        return head + size;
    }

    /** Drops emptied slots at the end of the buffer. */
    public final synchronized void cleanupTail() {
        while (size > 0 && slots[(int) (tail() - 1) & (slots.length - 1)] == ConfigUtils.EMPTY_SLOT) {
            size--;
            ConfigUtils.setSlot(slots, tail(), null);
        }
    }

    /** Adds value for every collector, keeping the last replay values for collectors to come. */
    public final void emit(Object value) {
        List<ContinuationCallback> resumed = new ArrayList<>();
        synchronized (this) {
            if (size == slots.length) {
                Object[] grown = new Object[slots.length * 2];
                for (long i = head; i < tail(); i++) {
                    grown[(int) i & (grown.length - 1)] = slots[(int) i & (slots.length - 1)];
                }
                slots = grown;
            }
            ConfigUtils.setSlot(slots, tail(), value);
            size++;
            long oldest = tail() - Math.max(replay, 1);
            for (BufferSlot slot : collectors) {
                oldest = Math.min(oldest, slot.index);
                if (slot.waiting != null) {
                    resumed.add(slot.waiting);
                    slot.waiting = null;
                }
            }
            while (head < oldest && size > 0) {
                ConfigUtils.setSlot(slots, head, null);
                head++;
                size--;
            }
        }
        for (ContinuationCallback continuation : resumed) {
            continuation.resumeWith(Unit.INSTANCE);
        }
    }

    private synchronized BufferSlot allocateSlot() {
        BufferSlot slot = new BufferSlot();
        slot.index = Math.max(head, tail() - replay);
        collectors.add(slot);
        return slot;
    }

    private static final Object NO_VALUE = new Object();

    private synchronized Object takeValue(BufferSlot slot, ContinuationCallback waiting) {
        if (slot.index < head) {
            slot.index = head;
        }
        if (slot.index >= tail()) {
            slot.waiting = waiting;
            return NO_VALUE;
        }
        Object value = slots[(int) slot.index & (slots.length - 1)];
        slot.index++;
        return value;
    }

    /**
     * The collect loop of continuation: hands the collector every value it has not had yet, and
     * suspends when it has them all; collector is null when the loop is resumed.
     */
    public static Object resume(RingBuffer flow, ValueCollector collector, ResumableContinuation continuation) {
        ValueCollector target = collector != null ? collector : continuation.flowCollector;
        BufferSlot slot = continuation.collector;
        if (slot == null) {
            slot = flow.allocateSlot();
            continuation.collector = slot;
            continuation.flowCollector = target;
            continuation.ownerFlow = flow;
        }
        while (true) {
            Object value = flow.takeValue(slot, continuation);
            if (value == NO_VALUE) {
                return IntrinsicsKt.getCOROUTINE_SUSPENDED();
            }
            if (value == ConfigUtils.EMPTY_SLOT) {
                continue;
            }
            Object result = target.emit(value, null);
            if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return result;
            }
        }
    }

    @Override
    public String toString() {
        return "RingBuffer" + Arrays.toString(slots);
    }
}
