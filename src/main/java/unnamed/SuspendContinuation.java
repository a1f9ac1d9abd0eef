/*
 * Continuation base that keeps the coroutine context it runs in, taken from its completion unless
 * given. releaseIntercepted waits for the intercepted continuation's reusable slot to be free,
 * detaches any reusable continuation found there, and then leaves the COMPLETED marker in
 * intercepted.
 */
package unnamed;

import sun.misc.Unsafe;

public abstract class SuspendContinuation extends ContinuationBase {
   public final CoroutineContext context;
   public transient ContinuationCallback intercepted;

   @Override
   public CoroutineContext getContext() {
      final CoroutineContext d = this.context;
      // getClass throws NullPointerException when context is null, so a missing context fails
      // here.
      d.getClass();
      return d;
   }

   @Override
   public void releaseIntercepted() {
      ContinuationCallback current = intercepted;
      // Nothing is detached when no continuation was intercepted or when it is this object itself.
      if (current != null && current != this) {
         DbValue element = getContext().get(ContextKey.PRIMARY);
         element.getClass();
         ContextInterceptor interceptor = (ContextInterceptor) element;
         ContinuationImpl2 dispatched = (ContinuationImpl2) current;
         Unsafe unsafe;
         long offset;
         // Wait until no other thread holds the reusable slot
         do {
            unsafe = UnsafeAccess.UNSAFE;
            offset = ContinuationImpl2.valueOffset;
         } while (unsafe.getObjectVolatile(dispatched, offset) == AppUtils.REUSABLE_CLAIMED);
         // The slot is read again after the wait; only a ReusableContinuation value has a child to
         // detach.
         Object reusable = unsafe.getObjectVolatile(dispatched, offset);
         ReusableContinuation reusableContinuation;
         if (reusable instanceof ReusableContinuation) {
            reusableContinuation = (ReusableContinuation) reusable;
         } else {
            reusableContinuation = null;
         }
         if (reusableContinuation != null) {
            reusableContinuation.detachChild();
         }
      }

      // The marker is set on every path, including when nothing was detached.
      intercepted = ContinuationState2.COMPLETED;
   }

   public SuspendContinuation(ContinuationCallback completion_) {
      // A null completion gives a null context, which getContext then rejects.
      this(completion_, completion_ != null ? completion_.getContext() : null);
   }

   public SuspendContinuation(ContinuationCallback completion_, CoroutineContext _context) {
      super(completion_);
      this.context = _context;
   }
}
