package unnamed;

import com.google.android.gms.common.Feature;

/**
 * Thrown when a required Feature is absent; the message shows the key, or "null".
 */
public final class MissingFieldException extends UnsupportedOperationException {
    public final Feature missingKey;

    public MissingFieldException(Feature missingKey) {
        this.missingKey = missingKey;
    }

    @Override
    public final String getMessage() {
        return "Missing ".concat(String.valueOf(this.missingKey));
    }
}
