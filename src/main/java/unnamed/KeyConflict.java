/*
 * Holds one key and the two values that collided under it, and builds an IllegalArgumentException
 * naming both entries.
 */
package unnamed;

public final class KeyConflict {
   public final Object key;
   public final Object existingValue;
   public final Object newValue;

   public KeyConflict(Object key, Object existingValue, Object newValue) {
      this.key = key;
      this.existingValue = existingValue;
      this.newValue = newValue;
   }

   /**
    * The key is rendered once per entry, so the message pairs it with the existing value and then
    * with the new one. String.valueOf turns a null key or value into the text null, so building
    * the message never throws.
    */
   public final IllegalArgumentException buildDuplicateKeyError() {
      String keyText = String.valueOf(this.key);
      String existingText = String.valueOf(this.existingValue);
      String keyTextAgain = String.valueOf(this.key);
      String newText = String.valueOf(this.newValue);
      String prefix = "Multiple entries with same key: ";
      String separator = "=";
      String message = StringFormatter.concat(StringFormatter.beginConcat(prefix, keyText, separator, existingText, " and "), keyTextAgain, separator, newText);
      return new IllegalArgumentException(message);
   }
}
