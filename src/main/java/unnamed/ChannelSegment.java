/*
 * Holds one fixed-size segment of a channel's linked slot list. Each slot uses two adjacent
 * entries of one atomic array, the element at an even index and its state at the next odd index.
 * advance cancels a waiter parked in a slot by swapping its state for an interrupted marker, then
 * clears the slot's element. For a receiver-side cancellation it asks the owning channel to wait
 * for buffer expansion at the slot's global position, and cleanup is reported through
 * onSlotCleaned.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class ChannelSegment extends LinkedSegment {
    public final MessageBuffer owner;
    /**
     * The length is twice SEGMENT_SIZE; slot 3 keeps its element at index 6 and its state at index
     * 7.
     */
    public final AtomicReferenceArray states;

    public ChannelSegment(long id, ChannelSegment prev, MessageBuffer channel, int pointers) {
        super(id, prev, pointers);
        this.owner = channel;
        this.states = new AtomicReferenceArray(ChannelSymbols.SEGMENT_SIZE * 2);
    }

    @Override
    public final int getSize() {
        return ChannelSymbols.SEGMENT_SIZE;
    }

    // Indices at or past SEGMENT_SIZE address the sender side of the same slot.
    @Override
    public final void advance(int i, CoroutineContext context) {
        // For example, the index SEGMENT_SIZE + 2 maps to slot 2 on the sender side.
        boolean isSender = i >= ChannelSymbols.SEGMENT_SIZE;
        int index = isSender ? i - ChannelSymbols.SEGMENT_SIZE : i;
        this.states.get(2 * index);
        // The loop repeats only when the compare-and-set loses to a concurrent state change; every
        // other state path returns after a single check.
        while (true) {
            Object state = getState(index);
            boolean isWaiter = state instanceof Waiter;
            MessageBuffer channel = this.owner;
            if (!isWaiter && !(state instanceof ExpandBufferWaiter)) {
                // A slot that is already interrupted only has its element cleared.
                if (state == ChannelSymbols.INTERRUPTED_SEND || state == ChannelSymbols.INTERRUPTED_RECEIVE) {
                    setItem(index, null);
                    if (isSender) {
                        channel.getClass();
                        return;
                    }
                    return;
                } else {
                    // Slots being resumed are left untouched, while done, buffered and closed
                    // slots are accepted as they are; any other state is reported through
                    // Callbacks.fail.
                    if (state != ChannelSymbols.RESUMING_BY_EXPAND_BUFFER && state != ChannelSymbols.RESUMING_BY_RECEIVER) {
                        if (state != ChannelSymbols.DONE_RECEIVE && state != ChannelSymbols.BUFFERED && state != ChannelSymbols.CHANNEL_CLOSED) {
                            Callbacks.fail(state, "unexpected state: ");
                            return;
                        }
                        return;
                    }
                }
            } else if (compareAndSetState(state, index, isSender ? ChannelSymbols.INTERRUPTED_SEND : ChannelSymbols.INTERRUPTED_RECEIVE)) {
                setItem(index, null);
                // The value !isSender is passed, so only receiver-side cancellation asks the
                // channel to await buffer expansion.
                finishSlot(index, !isSender);
                if (isSender) {
                    channel.getClass();
                    return;
                }
                return;
            }
        }
    }

    /**
     * Comparison is by reference; it keeps retrying while the stored value still equals expected
     * and returns false once it differs.
     */
    public final boolean compareAndSetState(Object expected, int i, Object update) {
        AtomicReferenceArray atomicReferenceArray;
        int stateIndex = (i * 2) + 1;
        do {
            atomicReferenceArray = this.states;
            if (atomicReferenceArray.compareAndSet(stateIndex, expected, update)) {
                return true;
            }
        } while (atomicReferenceArray.get(stateIndex) == expected);
        return false;
    }

    public final Object getState(int i) {
        return this.states.get((i * 2) + 1);
    }

    public final void finishSlot(int i, boolean z) {
        if (z) {
            MessageBuffer channel = this.owner;
            channel.getClass();
            // The global position is SEGMENT_SIZE * id + i, so segment 2, slot 5 gives 2 *
            // SEGMENT_SIZE + 5.
            channel.awaitBufferExpansion((ChannelSymbols.SEGMENT_SIZE * id) + i);
        }
        // This runs whether or not the expansion wait was requested.
        onSlotCleaned();
    }

    public final void setItem(int i, Object item) {
        this.states.set(i * 2, item);
    }

    public final void setStateAt(int i, Object state) {
        this.states.set((i * 2) + 1, state);
    }
}
