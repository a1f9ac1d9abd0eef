/*
 * A concrete StringWrapper that only forwards the given string to its superclass constructor.
 */
package unnamed;

public final class DefaultStringWrapper extends StringWrapper {
   public DefaultStringWrapper(String momId) {
      super(momId);
   }
}
