/*
 * Ties a back-press callback registration to a lifecycle, which the constructor starts observing.
 * ON_START registers the callback with the launcher and keeps the returned job, and ON_STOP
 * cancels that job. ON_DESTROY calls cancel(), which stops observing, removes this object from the
 * callback's list, and cancels and drops any pending job.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

public final class LifecycleCancellable implements ResultHandler, Cancellable2 {
	
	public final OnBackPressedDispatcher launcher;
	
	public final LifecycleRegistry lifecycle;
	
	public final BackPressCallback registry;
	
	public PendingJob pendingJob;
	
	public LifecycleCancellable(OnBackPressedDispatcher launcher, LifecycleRegistry lifecycle, BackPressCallback registry) {
		// getClass() here only forces a NullPointerException for a null registry before any field
		// is set.
		registry.getClass();
		this.launcher = launcher;
		this.lifecycle = lifecycle;
		this.registry = registry;
		lifecycle.addObserver(this);
	}
	
	@Override
	public final void cancel() {
		this.lifecycle.removeObserver(this);
		BackPressCallback callback = this.registry;
		callback.getClass();
		callback.callbacks.remove(this);
		PendingJob pendingJob = this.pendingJob;
		if (pendingJob != null) {
			pendingJob.cancel();
		}
		this.pendingJob = null;
	}
	
	@Override
	public final void handleResult(ResultProvider source, Lifecycle.Event event) {
		Lifecycle.Event onStart = Lifecycle.Event.ON_START;
		if (event == onStart) {
			BackPressCallback registry = this.registry;
			this.pendingJob = this.launcher.addCancellableCallback(registry);
		} else {
			Lifecycle.Event onStop = Lifecycle.Event.ON_STOP;
			if (event == onStop) {
				PendingJob pendingJob = this.pendingJob;
				if (pendingJob != null) {
					pendingJob.cancel();
				}
			} else {
				Lifecycle.Event onDestroy = Lifecycle.Event.ON_DESTROY;
				if (event == onDestroy) {
					cancel();
				}
			}
		}
	}
	
}
