/*
 * Wraps a Throwable as a serializable value whose equality, hash and text all come from that
 * cause.
 */
package unnamed;

import java.io.Serializable;

public final class Failure implements Serializable {
  public final Throwable cause;

  public Failure(Throwable cause) {
    // Calling getClass throws a NullPointerException on a null cause, so cause is never null and
    // hashCode can call it directly.
    cause.getClass();
    this.cause = cause;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj instanceof Failure) {
      Failure that = (Failure) obj;
      return Equality.areEqual(this.cause, that.cause);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return cause.hashCode();
  }

  @Override
  public final String toString() {
    return "Failure(" + cause + ")";
  }
}
