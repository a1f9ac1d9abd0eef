package unnamed;

/** A log statement being built: a cause and context may be attached before the message is logged. */
public interface LogEvent {
    LogEvent withThrowable(Throwable t);

    LogEvent withContext();

    void logMessage(String message, Object[] params);
}
