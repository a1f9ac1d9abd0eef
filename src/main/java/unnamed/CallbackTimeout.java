/*
 * Runs a one-shot timer thread that notifies a weakly held listener unless latch is counted down
 * first. The constructor assigns every field before calling start(), so run always sees them set,
 * and timing begins as soon as the object exists.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class CallbackTimeout extends Thread {

	/**
	 * Held weakly so the pending timer does not keep the listener alive; a collected listener gets
	 * no callback.
	 */
	public final WeakReference target;
	public final long timeoutMillis;
	public final CountDownLatch latch;
	public boolean timedOut;

	/**
	 * Starts a thread that calls {@link TimeoutListener#onTimeout()} if the latch
	 * is not counted down before the specified timeout.
	 *
	 * @param listener The listener to notify, held weakly
	 * @param timeout  The timeout in milliseconds
	 */
	public CallbackTimeout(TimeoutListener listener, long timeout) {
		this.target = new WeakReference(listener);
		this.timeoutMillis = timeout;
		this.latch = new CountDownLatch(1);
		this.timedOut = false;
		start();
	}

	/**
	 * Waits for the timeout; if the latch was not counted down in time, or the wait
	 * was interrupted, calls {@link TimeoutListener#onTimeout()} on the listener if it
	 * is still alive.
	 */
	@Override
	public final void run() {
		WeakReference target = this.target;
		try {
			// await returns false only when the time runs out; a countDown before then makes it
			// return true, and nothing fires.
			if (!latch.await(timeoutMillis, TimeUnit.MILLISECONDS)) {
				TimeoutListener listener = (TimeoutListener) target.get();
				if (listener != null) {
					listener.onTimeout();
					timedOut = true;
				}
			}
		} catch (InterruptedException e) {
			// An interrupt during the wait is treated the same as a timeout.
			TimeoutListener listener = (TimeoutListener) target.get();
			if (listener != null) {
				listener.onTimeout();
				timedOut = true;
			}
		}
	}
}
