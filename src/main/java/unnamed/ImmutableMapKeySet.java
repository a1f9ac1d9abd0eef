/*
 * Exposes a map's keys as a read-only collection: iteration, array copying and the sequence view
 * all delegate to the key list, while membership goes through the map's lookup and size reads the
 * map's size field.
 */
package unnamed;

import java.util.Iterator;

public final class ImmutableMapKeySet extends ImmutableCollection {
   public final transient ImmutableMap2 map;
   public final transient ImmutableList2 keyList;

   public ImmutableMapKeySet(ImmutableMap2 map, ImmutableList2 keyList) {
      this.map = map;
      this.keyList = keyList;
   }

   @Override
   public final int copyIntoArray(Object[] array) {
      return this.keyList.copyIntoArray(array);
   }

   @Override
   public final boolean contains(Object key) {
      // A key counts as present only when the map's lookup returns a non-null value.
      return this.map.get(key) != null;
   }

   @Override
   public final ImmutableSequence getSequence() {
      return this.keyList;
   }

   @Override
   public final Iterator iterator() {
      return this.keyList.listIterator(0);
   }

   @Override
   public final int size() {
      return this.map.size;
   }
}
