/*
 * Coroutine scope that only holds a fixed CoroutineContext, returns it from getCoroutineContext,
 * and prints it in toString.
 */
package unnamed;

public final class CoroutineScopeImpl implements CoroutineScope2 {
   public final CoroutineContext context;

   public CoroutineScopeImpl(CoroutineContext context) {
      this.context = context;
   }

   @Override
   public final CoroutineContext getCoroutineContext() {
      return this.context;
   }

   @Override
   public final String toString() {
      return "CoroutineScope(coroutineContext=" + this.context + ")";
   }
}
