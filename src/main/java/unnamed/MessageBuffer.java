package unnamed;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicLongFieldUpdater;

import sun.misc.Unsafe;

/**
 * A channel of elements kept in a list of ChannelSegments. senders counts the cells handed to
 * senders in its low 60 bits, the top bits hold the close state (1 closed, 3 cancelled); receivers
 * counts the cells handed to receivers. A receiver takes its cell's element, or leaves its waiter
 * there when the element has not come yet.
 */
public class MessageBuffer {
    public static final long sendersOffset;
    public static final long receiversOffset;
    public static final long receiveSegmentOffset;
    public static final AtomicLongFieldUpdater<MessageBuffer> sendersUpdater =
            AtomicLongFieldUpdater.newUpdater(MessageBuffer.class, "senders");
    public static final AtomicLongFieldUpdater<MessageBuffer> receiversUpdater =
            AtomicLongFieldUpdater.newUpdater(MessageBuffer.class, "receivers");

    private static final long COUNTER_MASK = 0xfffffffffffffffL;

    static {
        try {
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            Unsafe unsafe = (Unsafe) field.get(null);
            sendersOffset = unsafe.objectFieldOffset(MessageBuffer.class.getDeclaredField("senders"));
            receiversOffset = unsafe.objectFieldOffset(MessageBuffer.class.getDeclaredField("receivers"));
            receiveSegmentOffset = unsafe.objectFieldOffset(MessageBuffer.class.getDeclaredField("receiveSegment"));
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public final int capacity;
    public volatile long senders;
    public volatile long receivers;
    public volatile long bufferEnd;
    public volatile ChannelSegment sendSegment;
    public volatile ChannelSegment receiveSegment;
    public volatile Throwable closeCause;

    public MessageBuffer(int capacity) {
        this.capacity = capacity;
        this.bufferEnd = capacity;
        ChannelSegment first = new ChannelSegment(0, null, this, 3);
        this.sendSegment = first;
        this.receiveSegment = first;
    }

    public final long senderCount() {
        return senders & COUNTER_MASK;
    }

    /** Whether the channel is closed for sending, or for receiving when forReceive is set. */
    public final boolean isClosed(long sendersValue, boolean forReceive) {
        int status = (int) (sendersValue >>> 60);
        if (status == 0) {
            return false;
        }
        if (!forReceive || status == 3) {
            return true;
        }
        return receivers >= (sendersValue & COUNTER_MASK);
    }

    public final boolean isClosedForReceive() {
        return isClosed(senders, true);
    }

    public final Throwable getCloseCause() {
        return closeCause;
    }

    /** Closes the channel (cancels it when cancel is set) with cause; false when closed already. */
    public final boolean closeWith(boolean cancel, Throwable cause) {
        long current;
        long status = cancel ? 3L : 1L;
        synchronized (this) {
            do {
                current = senders;
                if ((current >>> 60) != 0 && !(cancel && (current >>> 60) != 3)) {
                    return false;
                }
                if ((current >>> 60) == 0) {
                    closeCause = cause;
                }
            } while (!sendersUpdater.compareAndSet(this, current, (current & COUNTER_MASK) | (status << 60)));
        }
        return (current >>> 60) == 0;
    }

    /** Puts element into the next cell; false when the channel is closed. */
    public final boolean trySend(Object element) {
        while (true) {
            long current = senders;
            if (isClosed(current, false)) {
                return false;
            }
            if (!sendersUpdater.compareAndSet(this, current, current + 1)) {
                continue;
            }
            long index = current & COUNTER_MASK;
            ChannelSegment segment = findSegment(index / ChannelSymbols.SEGMENT_SIZE, sendSegment);
            if (segment == null) {
                continue;
            }
            sendSegment = segment;
            int slot = (int) (index % ChannelSymbols.SEGMENT_SIZE);
            segment.setItem(slot, element);
            if (segment.compareAndSetState(null, slot, ChannelSymbols.BUFFERED)) {
                return true;
            }
            // A receiver is waiting in the cell: it takes the element from there.
            Object waiter = segment.getState(slot);
            segment.setStateAt(slot, ChannelSymbols.BUFFERED);
            if (waiter instanceof Waiter) {
                ((Waiter) waiter).setResult(element);
            }
            return true;
        }
    }

    /**
     * The segment with the given id, found from start on and added when missing; null when that
     * segment was removed already, receivers then moving past it.
     */
    public final ChannelSegment findSegment(long id, ChannelSegment start) {
        ChannelSegment current = start;
        while (current.id < id) {
            synchronized (this) {
                if (current.nextSegment == null) {
                    current.nextSegment = new ChannelSegment(current.id + 1, current, this, 0);
                }
            }
            current = (ChannelSegment) current.nextSegment;
        }
        if (current.id > receiveSegment.id && receivers > current.id * ChannelSymbols.SEGMENT_SIZE) {
            receiveSegment = current;
        }
        if (current.id != id) {
            long firstIndex = current.id * ChannelSymbols.SEGMENT_SIZE;
            long seen;
            do {
                seen = receivers;
            } while (seen < firstIndex && !receiversUpdater.compareAndSet(this, seen, firstIndex));
            return null;
        }
        return current;
    }

    /**
     * Takes the element of cell slot for the receive with the given index: the element, failedMarker
     * when the cell was lost to a closed or cancelled sender, or suspendMarker when the element has
     * not come yet and waiter was left in the cell.
     */
    public final Object updateCellReceive(ChannelSegment segment, int slot, long index, Object waiter) {
        while (true) {
            Object state = segment.getState(slot);
            if (state == ChannelSymbols.BUFFERED) {
                Object element = segment.states.get(slot * 2);
                segment.setItem(slot, null);
                segment.setStateAt(slot, ChannelSymbols.DONE_RECEIVE);
                return element;
            }
            if (state == null) {
                if (index >= senderCount()) {
                    if (isClosed(senders, false)) {
                        segment.compareAndSetState(null, slot, ChannelSymbols.CHANNEL_CLOSED);
                        return ChannelSymbols.failedMarker;
                    }
                    if (segment.compareAndSetState(null, slot, waiter)) {
                        return ChannelSymbols.suspendMarker;
                    }
                    continue;
                }
                // The sender has its cell but has not put the element yet: wait for it.
                Thread.yield();
                continue;
            }
            if (state == ChannelSymbols.INTERRUPTED_SEND || state == ChannelSymbols.CHANNEL_CLOSED) {
                return ChannelSymbols.failedMarker;
            }
            return ChannelSymbols.unexpectedMarker;
        }
    }

    /** A receive with the given index has left its waiter: the buffer grows to keep capacity cells ahead. */
    public final void markReceived(long index) {
        long end;
        do {
            end = bufferEnd;
            if (end > index + capacity) {
                return;
            }
        } while (!BUFFER_END.compareAndSet(this, end, index + capacity + 1));
    }

    /** Makes sure the buffer has grown past the cell with the given global index. */
    public final void awaitBufferExpansion(long globalIndex) {
        if (bufferEnd <= globalIndex) {
            markReceived(globalIndex);
        }
    }

    private static final AtomicLongFieldUpdater<MessageBuffer> BUFFER_END =
            AtomicLongFieldUpdater.newUpdater(MessageBuffer.class, "bufferEnd");
}
