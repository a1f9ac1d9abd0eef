package unnamed;

/**
 * Scope that only carries a fixed context.
 */
public final class CoroutineScopeImpl implements CoroutineScope2 {
   public final ScopeContext context;

   public CoroutineScopeImpl(ScopeContext context) {
      this.context = context;
   }

   @Override
   public final ScopeContext getCoroutineContext() {
      return this.context;
   }

   @Override
   public final String toString() {
      return "CoroutineScope(coroutineContext=" + this.context + ")";
   }
}
