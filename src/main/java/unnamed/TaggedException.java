package unnamed;

/**
 * A throwable that only carries its message and a kind tag; it records no stack trace, so a
 * shared instance costs nothing to build. Kind 1: the failure of a future whose cause is not kept.
 */
public final class TaggedException extends Throwable {
    public final byte kind;

    public TaggedException(String message, byte kind) {
        super(message);
        this.kind = kind;
    }

    @Override
    public synchronized Throwable fillInStackTrace() {
        return this;
    }
}
