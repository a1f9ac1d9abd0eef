/*
 * Adapts an iterator of String keys into one that yields a new ScriptString per key, delegating
 * hasNext to the source.
 */
package unnamed;

import java.util.Iterator;

public final class KeyIteratorWrapper implements Iterator {
   public final Iterator source;

   public KeyIteratorWrapper(Iterator source) {
      this.source = source;
   }

   @Override
   public final boolean hasNext() {
      return this.source.hasNext();
   }

   @Override
   public final Object next() {
      // Every element must be a String, or the cast throws ClassCastException.
      String key = (String)this.source.next();
      return new ScriptString(key);
   }
}
