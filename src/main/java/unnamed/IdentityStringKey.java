/*
 * Map key that pairs an object compared by identity with a string compared by value. Two keys are
 * equal only for the same instance and equal strings, and hashCode uses the same two parts.
 */
package unnamed;

public final class IdentityStringKey {
   public final Object identity;
   public final String key;

   public IdentityStringKey(Object identity, String key) {
      this.identity = identity;
      this.key = key;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof IdentityStringKey) {
            IdentityStringKey that = (IdentityStringKey)other;
            if (this.identity != that.identity || !this.key.equals(that.key)) {
               return false;
            }
         } else {
            return false;
         }
      }

      return true;
   }

   @Override
   public final int hashCode() {
      // A null key throws NullPointerException here and in equals.
      return System.identityHashCode(this.identity) * 31 + this.key.hashCode();
   }
}
