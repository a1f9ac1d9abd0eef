package unnamed;

/**
 * An audio event sent to the event log's listeners (kind 17 when a track is released, 21 when a
 * decoder is initialized); the event carries no data the listeners read. The static helpers
 * throw the exception their name stands for with the given message.
 */
public final class EventPayloadC implements Consumer2 {
    public final byte kind;

    public EventPayloadC(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object listener) {
        switch (this.kind) {
            case 17:
            case 21:
            default:
                // Neither event carries a value for the listeners.
                return;
        }
    }

    public static void fail(String message) {
        throw new NullPointerException(message);
    }

    public static void error(String message) {
        throw new NullPointerException(message);
    }

    public static void reject(String message) {
        throw new NullPointerException(message);
    }

    public static void failNull(String message) {
        throw new NullPointerException(message);
    }

    public static void throwNullError(String message) {
        throw new NullPointerException(message);
    }

    public static void throwParameterIsNull(String name) {
        throw new NullPointerException("Parameter specified as non-null is null: " + name);
    }

    public static void failInvalid(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void raise(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void reportError(String message) {
        throw new IllegalStateException(message);
    }
}
