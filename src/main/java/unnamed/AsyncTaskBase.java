/*
 * run calls onCancel if the service has already stopped, and otherwise calls execute. When execute
 * throws, the exception goes to service.handleError with notifyOnError and then onCancel runs, so
 * onCancel covers both the stopped case and the failed case.
 */
package unnamed;

import android.os.SystemClock;

import java.util.Objects;

/**
 * Base operation that will check the service before running, and also manage exception handling
 */
public abstract class AsyncTaskBase implements Runnable {

  public final ActionService service;

  public final boolean notifyOnError;

  /**
   * Both timestamps are taken when the task is built, not when it runs.
   */
  public final long startTime = System.currentTimeMillis();

  public final long startElapsed = SystemClock.elapsedRealtime();

  public AsyncTaskBase(ActionService service, boolean notifyOnError) {

    Objects.requireNonNull(service);
    this.service = service;

    this.notifyOnError = notifyOnError;
  }

  public abstract void execute();

  public void onCancel() {}

  @Override
  public final void run() {

    ActionService service = this.service;
    if (service.stopped) onCancel();
    else {

      try {
        execute();
      } catch (Exception ex) {
        service.handleError(ex, false, notifyOnError);
        onCancel();
      }
    }
  }
}
