/*
 * Immutable holder of a flag, an int value and a key narrowed to short, dropping high bits.
 */
package unnamed;

public final class PackedValue {

   public final short key;
   public final boolean flag;
   public final int value;


   public PackedValue(int key, int value, boolean flag) {
      this.key = (short)key;
      this.flag = flag;
      this.value = value;
   }
}
