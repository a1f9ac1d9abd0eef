/*
 * Wraps a cancellation exception as a future's cancellation cause. When FutureBase.captureCauses
 * is off, two shared instances with a null cause are created once.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class CancellationCause {
   public final Throwable cause;
   public static CancellationCause CANCELLED;
   public static CancellationCause CANCELLED_LOCAL;

   public CancellationCause(CancellationException cause) {
      this.cause = cause;
   }

   static {
      if (!FutureBase.captureCauses) {
         CANCELLED = new CancellationCause(null);
         CANCELLED_LOCAL = new CancellationCause(null);
      }
   }
}
