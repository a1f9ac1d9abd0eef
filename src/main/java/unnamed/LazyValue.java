/*
 * Computes a value once from a ValueInitializer on the first getValue and caches it in d, with
 * UNINITIALIZED marking that no value is stored yet. Concurrent first calls are settled by a
 * compare-and-set through VALUE_UPDATER, so each caller gets the single value that was stored.
 */
package unnamed;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class LazyValue implements LazyProvider, Serializable {
	
   public volatile ValueInitializer initializer;
   // Named "d" because VALUE_UPDATER looks this field up by name.
   public volatile Object d;

   public LazyValue(ValueInitializer initializer) {
      this.initializer = initializer;
      this.d = ConfigReader.UNINITIALIZED;
   }

	@Override
   public Object getValue() {
      Object current = this.d;
      ConfigReader unset = ConfigReader.UNINITIALIZED;
      if (current != unset) {
         return current;
      } else {
         ValueInitializer init = this.initializer;
         if (init != null) {
            // Several threads may run the initializer at the same time; only the result that wins
            // the compare-and-set is kept.
            Object created = init.initialize();
            AtomicReferenceFieldUpdater updater = VALUE_UPDATER;
            // Retry until the value is set here or another thread has set it first.
            do {
				if(updater.compareAndSet(this, unset, created)){
					// Dropping the initializer once the value is stored releases it, and later
					// callers return at the fast path above.
					this.initializer = null;
					return created;
				}
            } while(updater.get(this) == ConfigReader.UNINITIALIZED);
         }
         // Reached when another thread stored the value first, so its value is returned instead of
         // this thread's result.
         return this.d;
      }
   }

	@Override
   public String toString() {
      return this.d != ConfigReader.UNINITIALIZED ? String.valueOf(this.getValue()) : "Lazy value not initialized yet.";
   }

   public static final AtomicReferenceFieldUpdater VALUE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(LazyValue.class, Object.class, "d");
}
