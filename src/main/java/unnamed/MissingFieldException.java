package unnamed;

/**
 * Thrown when a required FieldKey is absent; the message shows the key, or "null".
 */
public final class MissingFieldException extends UnsupportedOperationException {
    public final FieldKey missingKey;

    public MissingFieldException(FieldKey missingKey) {
        this.missingKey = missingKey;
    }

    @Override
    public final String getMessage() {
        return "Missing ".concat(String.valueOf(this.missingKey));
    }
}
