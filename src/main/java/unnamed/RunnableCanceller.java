/*
 * Cancels a pending task by removing it from the host's Handler queue.
 */
package unnamed;

public final class RunnableCanceller implements Cancellable {
    public final LooperDispatcher host;
    public final Runnable task;

    public RunnableCanceller(LooperDispatcher host, Runnable task){
        this.host = host;
        this.task = task;
    }

    @Override
    public void cancel() {
        // Removes only posts still waiting in the queue; a run already in progress is not
        // interrupted.
        host.handler.removeCallbacks(task);
    }
}
