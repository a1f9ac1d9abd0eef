/*
 * Waits on a one-shot latch that the task's completion callback releases, then maps the task's
 * outcome to a return or a throw.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;

/** Blocks the calling (background) thread until a task completes and gives its result. */
public final class TaskAwait {
    private TaskAwait() {}

    public static Object await(PendingTask task) throws ExecutionException, InterruptedException {
        if (!task.isComplete()) {
            CountDownLatch latch = new CountDownLatch(1);
            task.addCallback(done -> latch.countDown());
            latch.await();
        }
        // Success is checked first. A canceled task becomes a CancellationException, and any other
        // failure is wrapped in an ExecutionException with the task's exception as its cause.
        if (task.isSuccessful()) {
            return task.getResult();
        }
        if (task.isCanceled()) {
            throw new CancellationException("Task is already canceled");
        }
        throw new ExecutionException(task.getException());
    }
}
