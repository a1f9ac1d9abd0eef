package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of three kinds of worker, each using the fields of its constructor: a payload reader
 * writing to a track output (output), a factory caching what create makes per key (cache), and a
 * named log backend (name) whose log subclasses override.
 */
public abstract class RequestBase {
    public final EventLogger output;
    public final Object name;
    public ConcurrentHashMap cache;

    public RequestBase() {
        this.output = null;
        this.name = null;
    }

    public RequestBase(String name) {
        this.output = null;
        this.name = name;
    }

    public RequestBase(EventLogger output) {
        this.output = output;
        this.name = null;
    }

    /** Makes a new value for the factory kind. */
    public Object create() {
        throw new UnsupportedOperationException("not a factory");
    }

    /** The value cached for key, made by create on first use. */
    public Object get(Object key) {
        return cache.computeIfAbsent(key, k -> create());
    }

    /** Writes one log record for the log backend kind. */
    public void log(LogEntry record) {
        throw new UnsupportedOperationException("not a log backend");
    }
}
