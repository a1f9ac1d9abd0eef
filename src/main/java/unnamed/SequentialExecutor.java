/*
 * Runs submitted tasks one at a time on a delegate executor by queueing them and submitting a
 * single drainer built over this executor. The monitor of taskQueue guards the queue, runState and
 * runSequence. execute queues each task and submits the drainer only when runState is neither 3
 * nor 4.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.logging.Logger;

public final class SequentialExecutor implements Executor {
   public static final Logger LOGGER = Logger.getLogger(SequentialExecutor.class.getName());
   public final ArrayDeque taskQueue = new ArrayDeque<>();
   public int runState = 1;
   public long runSequence = 0L;
   public final SubscriptionAction drainer = new SubscriptionAction(this);
   public final Executor delegate;

   public SequentialExecutor(Executor delegate) {
      Checks2.checkNotNull(delegate);
      this.delegate = delegate;
   }

   @Override
   public final void execute(Runnable task) {
      Checks2.checkNotNull(task);
      long sequence;
      WrappedRunnable queued;
      synchronized (this.taskQueue) {
         int state = this.runState;
         // In states 3 and 4 the drainer is already submitted, so the raw task is only queued.
         if (state == 4 || state == 3) {
            this.taskQueue.add(task);
            return;
         }
         sequence = this.runSequence;
         queued = new WrappedRunnable(task, (byte) 1);
         this.taskQueue.add(queued);
         this.runState = 2;
      }

      try {
         this.delegate.execute(this.drainer);
      } catch (RuntimeException | Error e) {
         synchronized (this.taskQueue) {
            int state = this.runState;
            // Only a rejection whose task could still be taken back is swallowed
            boolean removed = (state == 1 || state == 2) && this.taskQueue.removeLastOccurrence(queued);
            // The exception propagates unless it is a rejection and the wrapped task was no longer
            // in the queue to remove.
            if (!(e instanceof RejectedExecutionException) || removed) {
               throw e;
            }
            return;
         }
      }

      // The first check is unlocked; under the lock, state moves from 2 to 3 only if runSequence
      // still equals the value read before submitting.
      if (this.runState == 2) {
         synchronized (this.taskQueue) {
            if (this.runSequence == sequence && this.runState == 2) {
               this.runState = 3;
            }
         }
      }
   }

   @Override
   public final String toString() {
      return "SequentialExecutor@" + System.identityHashCode(this) + "{" + this.delegate + "}";
   }
}
