/*
 * Holder for a static method that takes no arguments and has no effect.
 */
package unnamed;

public abstract class Utils {
   public static void noop() {
   }
}
