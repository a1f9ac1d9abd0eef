/*
 * Immutable pair of a name and a byte array. The array reference is stored as given.
 */
package unnamed;

public final class NamedBytes {
   public final String name;
   public final byte[] data;

   public NamedBytes(String name, byte[] data) {
      this.data = data;
      this.name = name;
   }
}
