/*
 * Wraps one non-null Throwable as a failure outcome; Objects.requireNonNull makes the constructor
 * throw NullPointerException when given null.
 */
package unnamed;

import java.util.Objects;

public final class FailureHolder {
    public final Throwable failure;
    public FailureHolder(final Throwable t) {
        boolean captureCauses = FutureBase.captureCauses;
        Objects.requireNonNull(t);
        this.failure = t;
    }

    static {
        new FailureHolder(new TaggedException("Failure occurred while trying to finish a future.", (byte)0));
    }
}
