package unnamed;

import java.util.concurrent.CancellationException;

/**
 * Exceptional result of a continuation that was cancelled. When no cause is given,
 * a {@link CancellationException} naming the continuation is used.
 */
public final class CancelledContinuation extends Failure2 {

    /**
     * Field offset of _resumed$volatile, needed to change the field atomically through Unsafe.
     */
    public static final long resumedOffset;
    private volatile int _resumed$volatile = 0;

    static {
        try {
            resumedOffset = UnsafeHolder.unsafe.objectFieldOffset(
                    CancelledContinuation.class.getDeclaredField("_resumed$volatile"));
        } catch (Throwable e) {
            // A failed lookup is rethrown unchecked, so loading this class fails instead of
            // leaving the offset unset.
            throw sneakyThrow(e);
        }
    }

    public CancelledContinuation(Waiter completion, Throwable cause, boolean handleException) {
        // The message names the completion through its toString.
        super(handleException, cause != null ? cause : new CancellationException("Continuation " + completion + " was cancelled normally"));
    }

    /**
     * The generic cast lets a checked throwable leave without a throws clause; nothing is ever
     * returned.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
