/*
 * Handles a failure by resolving the waiter's exception for the current job. While the waiter
 * still waits, it tries to hand that exception to the head continuation by atomically swapping its
 * value field. Otherwise, the exception is stored with setResult and the waiter is released once
 * it no longer waits.
 */
package unnamed;

import sun.misc.Unsafe;

public final class ExceptionPropagator extends CompletionCallback {

    public final Waiter waiter;

    @Override
    public final void onError(Throwable e) {
        JobHandle job = getJob();
        Throwable finalException = waiter.resolveException(job);
        if (waiter.isWaiting()) {
            ContinuationImpl2 continuation = (ContinuationImpl2) waiter.head;
            long valueOffset = ContinuationImpl2.valueOffset;

            retry:
            while (true) {
                Object pendingField = UnsafeHolder.unsafe.getObjectVolatile(continuation, valueOffset);
                // A claimed continuation takes the exception directly, and the method returns
                // without calling setResult. If the field changes before the swap succeeds, the
                // outer loop reads it again.
                if (Equality.equal(pendingField, AppUtils.REUSABLE_CLAIMED_STATE)) {
                     while(true) {
                         if (UnsafeHolder.unsafe.compareAndSwapObject(continuation, ContinuationImpl2.valueOffset, AppUtils.REUSABLE_CLAIMED_STATE, finalException)) {
                            return;
                         }

                         Unsafe unsafe = UnsafeHolder.unsafe;
                         if (unsafe.getObjectVolatile(continuation, valueOffset) != AppUtils.REUSABLE_CLAIMED_STATE) {
                            break;
                         }
                     }
                } else if (pendingField instanceof Throwable) {
                        // A continuation that already holds a Throwable is left as it is.
                        return;
                } else {
                    while(true) {
                        // Any other value is swapped to null, after which the exception goes
                        // through setResult below.
                        if (UnsafeHolder.unsafe.compareAndSwapObject(continuation, ContinuationImpl2.valueOffset, pendingField, null)) {
                            break retry;
                        }

                        Unsafe unsafe = UnsafeHolder.unsafe;
                        if (unsafe.getObjectVolatile(continuation, valueOffset) != pendingField) {
                            break;
                        }
                    }
                }
            }
        }
        waiter.setResult(finalException);
        if (!waiter.isWaiting()) {
            waiter.release();
        }
    }

    public ExceptionPropagator(Waiter waiter) {
        this.waiter = waiter;
    }
}
