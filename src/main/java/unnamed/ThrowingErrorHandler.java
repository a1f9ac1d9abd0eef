/*
 * handleError never returns; throw null raises NullPointerException on every call.
 */
package unnamed;

public final class ThrowingErrorHandler extends ErrorHandler {

   @Override
   public final boolean handleError(Throwable error) {
      throw null;
   }
}
