/*
 * Runs each task in one of three ways, chosen by the type byte fixed at construction: posting it
 * to an Android Handler, wrapping it and passing it to another Executor, or starting a controller
 * and enqueueing it on that controller's queue. The target must match the type, or the cast in
 * execute fails with ClassCastException.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class DispatchingExecutor implements Executor {
   public final Object target;
   public final byte type;

   /**
    * Type 3 has no case of its own, so it falls to the default Handler post on the main thread.
    */
   public DispatchingExecutor() {
      this.type = 3;
      Handler dispatcher = new Handler(Looper.getMainLooper());
      Looper.getMainLooper();
      this.target = dispatcher;
   }

   public DispatchingExecutor(Looper looper) {
      this.type = 0;
      this.target = new Handler(looper);
   }

   public DispatchingExecutor(Object target, byte type) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final void execute(Runnable runnable) {
      byte type = this.type;
      Object target = this.target;
      switch (type) {
         case 0:
         default:
            ((Handler) target).post(runnable);
            break;
         case 1:
            final WrappedRunnable wrapped = new WrappedRunnable(runnable, (byte) 0);
            ((Executor) target).execute(wrapped);
            break;
         case 2:
            Queue queue = ((DataCollectionController) ((CollectionHolder) target).holder).queue;
            DataCollectionController.start(queue);
            queue.enqueue(runnable);
            break;
      }
   }
}
