package unnamed;

import java.util.concurrent.Executor;

/** The executor telemetry completion callbacks run on: directly on the completing thread. */
public final class ExecutorHolder {
    public static final Executor executor = DirectExecutor.INSTANCE;

    private ExecutorHolder() {
    }
}
