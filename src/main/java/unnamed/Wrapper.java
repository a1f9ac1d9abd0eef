/*
 * Value wrapper around a HashSet that compares, hashes and prints by the set's contents, with
 * EMPTY as a shared instance over an empty set.
 */
package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public final class Wrapper {
   public static final LayerComparator SENTINEL = new LayerComparator((byte)13);
   public static final Wrapper EMPTY;
   public final HashSet value;

   static {
      List list = Collections.EMPTY_LIST;
      EMPTY = new Wrapper(new HashSet());
   }

   public Wrapper(HashSet keys) {
      value = keys;
   }

   @Override
   public final boolean equals(Object o) {
      boolean equals;
      if (o instanceof Wrapper) {
         // Equal only to another Wrapper holding an equal set; a bare HashSet with the same
         // elements is not equal.
         equals = ((Wrapper)o).value.equals(this.value);
      } else {
         equals = false;
      }

      return equals;
   }

   @Override
   public final int hashCode() {
      // Complemented so a Wrapper hashes differently from its set while staying consistent with
      // equals.
      return ~this.value.hashCode();
   }

   @Override
   public final String toString() {
      return this.value.toString();
   }
}
