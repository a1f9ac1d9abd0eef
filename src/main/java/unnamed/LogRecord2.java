package unnamed;

import java.util.List;

/** The client metrics sent with a batch: the time window, per-source drop counts, totals and app. */
public final class LogRecord2 {
    /** Read once before a metrics query so that the class is loaded first. */
    public static final int sentinel = 0;

    public final Object window;
    public final List logSourceMetrics;
    public final Object globalMetrics;
    public final String appNamespace;

    public LogRecord2(Object window, List logSourceMetrics, Object globalMetrics, String appNamespace) {
        this.window = window;
        this.logSourceMetrics = logSourceMetrics;
        this.globalMetrics = globalMetrics;
        this.appNamespace = appNamespace;
    }
}
