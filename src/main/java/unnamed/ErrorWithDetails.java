/*
 * A checked exception, so callers must catch or declare it.
 */
package unnamed;

/** Wraps an exception together with a {@link Format}. */
public final class ErrorWithDetails extends Exception {

  /** The {@link Format}. */
  public final Format details;

  /**
   * Passing e to Exception's constructor makes getCause return it, and the message is taken from
   * e.toString() when e is non-null.
   */
  public ErrorWithDetails(Exception e, Format details) {
    super(e);
    this.details = details;
  }
}
