/*
 * Returns an iterator chosen by mode. Mode 0 builds a new ByteIterator2 on each call. Other modes
 * return the one stored iterator every time, so repeated calls share its position.
 */
package unnamed;

import java.util.Iterator;

public final class ModeIterable implements IterableSource {
   public final byte mode;
   public final Object source;

   public ModeIterable(Object source, byte enumIota) {
      this.mode = enumIota;
      this.source = source;
   }

   @Override
   public final Iterator iterator() {
      // mode 0 iterates over this wrapper; any other mode holds a ready iterator as its source
      switch (this.mode) {
         case 0:
            return new ByteIterator2(this);
         default:
            return (Iterator) this.source;
      }
   }

}
