/*
 * Holds an atomic counter that starts at -1.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

public final class CounterHolder extends SharedPair {
   public final AtomicLong value;
   public static final int DEFAULT = 0;

   public CounterHolder() {
      this.value = new AtomicLong(-1L);
   }

   @Override
   public final void onReset() {
      AtomicLong counter = this.value;
      // Negates the value and clamps it at 0. Example: -1 becomes 1, and 5 becomes 0.
      counter.set(Math.max(-counter.get(), 0L));
   }

   static {
      new ObjectFactory((byte)1);
   }
}
