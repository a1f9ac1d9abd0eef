/*
 * Wraps the Throwable of a future that completed exceptionally; the constructor's getClass() call
 * rejects a null cause with NullPointerException.
 */
package unnamed;

public final class ErrorResult {
  public static final ErrorResult FAILURE =
      new ErrorResult(
          new TaggedException(
              "Failure occurred while trying to finish a future.",
              (byte) 1));
  public final Throwable exception;

  public ErrorResult(Throwable completedExceptionally) {
    completedExceptionally.getClass();
    this.exception = completedExceptionally;
  }
}
