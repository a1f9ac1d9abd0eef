package unnamed;

/**
 * A logger that discards every message and returns itself, so calls can be chained without any
 * effect.
 */
public final class NoOpLogger implements Logger2, LogEvent {

    /**
     * This is *NOOP*.
     * @return this
     */
    @Override
    public final LogEvent withThrowable(final Throwable t) {
        return this;
    }

    /**
     * This is *NOOP*.
     *
     * @param message the message
     * @param params the message parameters
     */
    @Override
    public final void logMessage(final String message, final Object[] params) {

    }


    /**
     * This is *NOOP*.
     * @return this
     */
    @Override
    public final LogEvent withContext() {
        return this;
    }
}
