package unnamed;

import sun.misc.Unsafe;

/**
 * Continuation that keeps its context and releases its intercepted continuation once.
 */
public abstract class SuspendContinuation extends ContinuationBase {
   public final TaskContext context;
   public transient TaskContinuation intercepted;

   @Override
   public TaskContext getContext() {
      final TaskContext d = this.context;
      d.getClass();
      return d;
   }

   @Override
   public void releaseIntercepted() {
      TaskContinuation current = intercepted;
      // Nothing to release when never intercepted or when it intercepted itself.
      if (current != null && current != this) {
         ContextElement element = getContext().get(InterceptorKey.KEY);
         element.getClass();
         ContextInterceptor interceptor = (ContextInterceptor) element;
         DispatchedTaskContinuation dispatched = (DispatchedTaskContinuation) current;
         Unsafe unsafe;
         long offset;
         // Wait until no other thread holds the reusable slot
         do {
            unsafe = UnsafeAccess.UNSAFE;
            offset = DispatchedTaskContinuation.REUSABLE_OFFSET;
         } while (unsafe.getObjectVolatile(dispatched, offset) == AppUtils.REUSABLE_CLAIMED);
         // The slot is read again, so a value set since the loop check is used.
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

      // Marks the continuation as released so a later call detaches nothing.
      intercepted = ContinuationState2.COMPLETED;
   }

   public SuspendContinuation(TaskContinuation completion_) {
      // A null completion yields a null context, and getContext then throws.
      this(completion_, completion_ != null ? completion_.getContext() : null);
   }

   public SuspendContinuation(TaskContinuation completion_, TaskContext _context) {
      super(completion_);
      this.context = _context;
   }
}
