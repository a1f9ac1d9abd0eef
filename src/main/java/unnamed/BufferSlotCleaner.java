/*
 * Removes a previously stored element from a RingBuffer when cancelled. The head check, the slot
 * check and the clearing all happen under the buffer's lock so they act together, and the buffer's
 * tail cleanup runs once the slot is emptied.
 */
package unnamed;

public final class BufferSlotCleaner implements Cancellable {
    public final RingBuffer buffer;
    public final long index;
    public final Object element;
    public final Waiter waiter;

    public BufferSlotCleaner(RingBuffer buffer, long index, Object element, Waiter waiter) {
        this.buffer = buffer;
        this.index = index;
        this.element = element;
        this.waiter = waiter;
    }

    // Empties this handle's slot if it is still in the buffer and still holds this handle.
    @Override
    public final void cancel() {
        RingBuffer ringBuffer = this.buffer;
        synchronized (ringBuffer) {
            // Indexes below the head have already been consumed, so there is nothing left to
            // clear.
            if (this.index < ringBuffer.getHead()) {
                return;
            }
            Object[] objectArray = ringBuffer.slots;
            long l = this.index;
            // Masking matches index modulo length only for power-of-two lengths; e.g. index 10 in
            // an 8-slot array maps to slot 2.
            int n = (int) l & objectArray.length - 1;
            if (objectArray[n] != this) {
                return;
            }
            ConfigUtils.setSlot(objectArray, l, ConfigUtils.EMPTY_SLOT);
            ringBuffer.cleanupTail();
            return;
        }
    }
}
