/*
 * Posts state updates to a handler on the caller's looper. When enabled and registered are both
 * true, the update is posted directly. Otherwise a shared AtomicBoolean links a deferred update on
 * that looper with a timeout task run one second later on the main looper.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ScreenStateController {
  public boolean enabled;
  public boolean registered;
  public final AppContextHelper contextHelper;
  public final HandlerWrapper mainHandler;
  public final HandlerWrapper mainThreadHandler;

  public ScreenStateController(Context context, Looper looper) {
    this.contextHelper =
        new AppContextHelper(context.getApplicationContext(), (byte) 14);
    // Despite its name, mainHandler runs on the looper passed in, while mainThreadHandler uses the
    // main looper.
    this.mainHandler = new HandlerWrapper(new Handler(looper, null));
    Looper mainLooper = Looper.getMainLooper();
    this.mainThreadHandler = new HandlerWrapper(new Handler(mainLooper, null));
  }

  public final void updateState(boolean enabled, boolean registered) {
    HandlerWrapper handler = this.mainHandler;

    if (enabled && registered) {
      handler.post(new StateUpdateTask(this, enabled, registered));
    } else {
      // The latch starts true and is passed to both tasks, so each can see what the other has done
      // with it.
      AtomicBoolean latch = new AtomicBoolean(true);
      TimeoutTask task = new TimeoutTask(this, latch, (byte) 26);
      mainThreadHandler.handler.postDelayed(task, 1000L);
      handler.post(new DeferredUpdateTask(this, latch, enabled, registered));
    }
  }
}
