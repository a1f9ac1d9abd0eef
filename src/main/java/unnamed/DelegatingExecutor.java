/*
 * Runs each task by handing it straight to the wrapped executor service, with no queuing of its
 * own, and keeps a Checks reference in a public field.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class DelegatingExecutor implements Executor {

    public final Executor delegate;

    public final Checks checks;

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        this.delegate.execute(runnable);
    }

    public DelegatingExecutor(ExecutorService executorService, Checks checks) {
        this.delegate = executorService;
        this.checks = checks;
    }
}
