/*
 * IndexedBase subclass that only passes its index to the superclass.
 */
package unnamed;

public final class IndexedTag extends IndexedBase {

   public IndexedTag(int index) {
      super(index);
   }
}
