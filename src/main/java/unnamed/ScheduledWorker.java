/*
 * Runs submitted tasks on a shared executor and tracks each one in a composite so the worker can
 * cancel them all at once. After dispose, schedule returns an empty disposable instead of running
 * anything.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class ScheduledWorker extends Scheduler
{
    public final ScheduledExecutorService executor;
    public volatile boolean disposed;
    public final CompositeDisposable tasks;
    
    public ScheduledWorker(final ScheduledExecutorService executor) {
        super();
        this.executor = executor;
        this.tasks = new CompositeDisposable((byte) 0);
    }
    
    @Override
    public final void dispose() {
        if (this.disposed) {
            return;
        }
        this.disposed = true;
        this.tasks.dispose();
    }
    
    @Override
    public final Disposable schedule(final Runnable command, final TimeUnit timeUnit) {
		
		final EmptyDisposable empty = EmptyDisposable.INSTANCE;
		
        if (this.disposed) {
            return empty;
        }
		
        ScheduledRunnable task = new ScheduledRunnable(command, this.tasks);
        // The task joins the composite before submission, so a later dispose, including the one
        // triggered by rejection, also disposes it.
        this.tasks.add(task);
		
        ExecutorService es = this.executor;
		try {
           final Future schedule = es.submit((Callable) task);
           task.setFuture(schedule);
            return task;
        }
        catch (RejectedExecutionException ex) {
           dispose();
           ListShuffler.onError(ex);
           return empty;
        }
    }
}
