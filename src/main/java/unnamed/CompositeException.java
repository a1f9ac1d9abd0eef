package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Several failures reported as one; the first is the cause and the others are suppressed. */
public final class CompositeException extends RuntimeException {
    public final List<Throwable> exceptions;

    public CompositeException(List<Throwable> errors) {
        super(errors.size() + " exceptions occurred. ", errors.isEmpty() ? null : errors.get(0));
        this.exceptions = new ArrayList<>(errors);
        for (int i = 1; i < errors.size(); i++) {
            addSuppressed(errors.get(i));
        }
    }
}
