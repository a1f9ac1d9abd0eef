package unnamed;

import java.util.List;
import java.util.function.Supplier;

/**
 * Runs the function calls of a tutor reply off the main thread (TypedDelegate): each call is
 * answered by the AI function of its name, and the outcome, with the replies, is left in
 * results[0] for the step that follows.
 */
public final class BackgroundStep implements Supplier {
    public final BillingExecutor executor;
    public final List calls;
    public final TaskResult[] results;
    public final byte kind;

    public BackgroundStep(BillingExecutor executor, List calls, TaskResult[] results, byte kind) {
        this.executor = executor;
        this.calls = calls;
        this.results = results;
        this.kind = kind;
    }

    @Override
    public Object get() {
        TaskResult result = new TaskResult(0);
        result.replies = new ToolHandler().run(calls);
        results[0] = result;
        return result;
    }
}
