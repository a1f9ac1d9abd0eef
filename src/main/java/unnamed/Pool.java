/*
 * Holds timed subtitle input until playback reaches it, then has a subclass decode it. Callers
 * take one input buffer at a time, fill it and queue it, then pull outputs whose inputs have come
 * due. Ten input buffers and two output buffers are created up front and recycled through the
 * available deques, and either dequeue call returns null when its pool is empty. For each due
 * input, subclasses supply decodeInputBuffer, isSubtitleAvailable and createSubtitle, called in
 * that order.
 */
package unnamed;

import com.google.common.base.Preconditions;

import java.util.ArrayDeque;
import androidx.media3.decoder.DecoderInputBuffer;

public abstract class Pool implements FrameDecoder {

    public final ArrayDeque<QueuedInputBuffer> availableInputBuffers;
    public final ArrayDeque<ShiftedSubtitle> availableOutputBuffers;
    public final ArrayDeque<QueuedInputBuffer> queuedInputBuffers;

    public QueuedInputBuffer inputBuffer;

    /**
     * Counts queued inputs since the last flush and stamps each one as its queueIndex.
     */
    public long queuedInputCount;
    public long playbackPositionUs;
    /**
     * Inputs earlier than this time are dropped when queued. -9223372036854775807, one above
     * Long.MIN_VALUE, means no start time is set.
     */
    public long outputStartTimeUs;

    public Pool() {
        availableInputBuffers = new ArrayDeque<>();
        for (int i = 0; i < 10; i++) {
            availableInputBuffers.add(new QueuedInputBuffer(1));
        }
        availableOutputBuffers = new ArrayDeque<>();
        for (int i = 0; i < 2; i++) {
            // Each output buffer gets a ReleaseCallback tied to this pool as its owner.
            CallbackAdapter owner = new CallbackAdapter(this, (byte) 2);
            ShiftedSubtitle outputBuffer = new ShiftedSubtitle();
            outputBuffer.owner = owner;
            availableOutputBuffers.add(outputBuffer);
        }
        queuedInputBuffers = new ArrayDeque<>();
        // Start time is unset
        outputStartTimeUs = -9223372036854775807L;
    }

    @Override
    public void release() {
        // Do nothing.
    }

    @Override
    public final void setOutputStartTimeUs(long outputStartTimeUs) {
        this.outputStartTimeUs = outputStartTimeUs;
    }

    @Override
    public final void setPlaybackPositionUs(long playbackPositionUs) {
        this.playbackPositionUs = playbackPositionUs;
    }

    @Override
    public final Object dequeueInputBuffer() {
        // Only one input buffer may be out at a time; a second dequeue before queueInputBuffer
        // throws IllegalStateException. Returns null when all ten are in use.
        Preconditions.checkState(inputBuffer == null);
        if (availableInputBuffers.isEmpty()) {
            return null;
        }
        inputBuffer = availableInputBuffers.pollFirst();
        return inputBuffer;
    }

    @Override
    public final void queueInputBuffer(DecoderInputBuffer inputBuffer) {
        // Only the buffer last handed out may be queued; any other throws
        // IllegalArgumentException.
        Preconditions.checkArgument(inputBuffer == this.inputBuffer);
        QueuedInputBuffer decoderInputBuffer = (QueuedInputBuffer) inputBuffer;
        // Example: with outputStartTimeUs 5000000, an input at 4000000 without flag 4 is cleared
        // and returned to the pool. One at 6000000 is queued with the next queueIndex. Inputs with
        // flag 4 or time Long.MIN_VALUE are always queued.
        if (!decoderInputBuffer.hasFlag(4)
                && decoderInputBuffer.timeUs != Long.MIN_VALUE
                && outputStartTimeUs != -9223372036854775807L
                && decoderInputBuffer.timeUs < outputStartTimeUs) {
            // Skip processing this input buffer.
            decoderInputBuffer.clear();
            availableInputBuffers.add(decoderInputBuffer);
        } else {
            decoderInputBuffer.queueIndex = queuedInputCount++;
            insertInTimeOrder(decoderInputBuffer);
        }
        // Clearing the handed-out slot lets dequeueInputBuffer give out the next buffer.
        this.inputBuffer = null;
    }

    @Override
    public void flush() {
        // Returns every queued input, and any input still handed out, to the pool cleared, and
        // resets both counters. Output buffers and outputStartTimeUs are left as they are.
        queuedInputCount = 0;
        playbackPositionUs = 0;
        while (!queuedInputBuffers.isEmpty()) {
            QueuedInputBuffer queued = queuedInputBuffers.poll();
            queued.clear();
            availableInputBuffers.add(queued);
        }
        if (inputBuffer != null) {
            inputBuffer.clear();
            availableInputBuffers.add(inputBuffer);
            inputBuffer = null;
        }
    }

    @Override
    public ShiftedSubtitle dequeueOutputBuffer() {
        // With no free output buffer nothing is consumed, so queued inputs wait for a later call.
        if (availableOutputBuffers.isEmpty()) {
            return null;
        }
        // Inputs are taken in queue order while their time is at or before playbackPositionUs.
        // With position 2000000, an input at 1000000 is processed, but one at 3000000 stops the
        // loop and stays queued.
        while (!queuedInputBuffers.isEmpty()) {
            QueuedInputBuffer inputBuffer = queuedInputBuffers.peek();
            if (inputBuffer.timeUs > playbackPositionUs) {
                break;
            }
            inputBuffer = queuedInputBuffers.poll();
            // A flag-4 input yields an output carrying only flag 4, without decoding.
            if (inputBuffer.hasFlag(4)) {
                ShiftedSubtitle outputBuffer = availableOutputBuffers.pollFirst();
                outputBuffer.addFlag(4);
                inputBuffer.clear();
                availableInputBuffers.add(inputBuffer);
                return outputBuffer;
            }
            decodeInputBuffer(inputBuffer);
            // The output takes the input's time as both timeUs and subsampleOffsetUs. An input
            // that produced no subtitle is recycled, and the loop moves on to the next due input.
            if (isSubtitleAvailable()) {
                StaticCues cues = createSubtitle();
                ShiftedSubtitle outputBuffer = availableOutputBuffers.pollFirst();
                long offset = outputBuffer.timeUs = inputBuffer.timeUs;
                outputBuffer.source = cues;
                outputBuffer.timeOffset = offset;
                inputBuffer.clear();
                availableInputBuffers.add(inputBuffer);
                return outputBuffer;
            }
            inputBuffer.clear();
            availableInputBuffers.add(inputBuffer);
        }
        // Null here means no due input has produced output yet.
        return null;
    }

    // Keeps queued inputs ordered by time, then queue order, with flag-4 inputs last.
    private void insertInTimeOrder(QueuedInputBuffer buffer) {
        ArrayDeque<QueuedInputBuffer> later = new ArrayDeque<>();
        while (!queuedInputBuffers.isEmpty() && !buffer.hasFlag(4)
                && (queuedInputBuffers.peekLast().hasFlag(4)
                        || queuedInputBuffers.peekLast().timeUs > buffer.timeUs)) {
            later.addFirst(queuedInputBuffers.pollLast());
        }
        queuedInputBuffers.addLast(buffer);
        queuedInputBuffers.addAll(later);
    }

    public abstract void decodeInputBuffer(QueuedInputBuffer inputBuffer);

    public abstract StaticCues createSubtitle();

    public abstract boolean isSubtitleAvailable();
}
