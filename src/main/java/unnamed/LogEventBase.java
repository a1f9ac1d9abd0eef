package unnamed;

/** Base of one logged event's values. */
public abstract class LogEventBase {
}
