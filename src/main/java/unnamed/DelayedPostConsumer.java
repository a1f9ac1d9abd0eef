/*
 * Consumer that acts only on the event still current in its dispatcher. It marks the adapter's
 * PlayerController as stalled, then, if the owner has a handler, posts a RunnableTask carrying the
 * stored delay. A stale event or a missing adapter does nothing, while a missing handler still
 * leaves stalled set.
 */
package unnamed;

import android.os.Handler;

public final class DelayedPostConsumer implements Consumer2 {
    public final long delayMillis;

    public DelayedPostConsumer(long delayMillis) {
        this.delayMillis = delayMillis;
    }

    @Override
    public final void accept(Object obj) {
        GeneralDialog event = (GeneralDialog) obj;
        EventDispatcher dispatcher = event.dispatcher;
        if (event == dispatcher.currentEvent) {
            MultiRoleAdapter adapter = dispatcher.adapter;
            if (adapter != null) {
                PlayerController controller = (PlayerController) adapter.target;
                controller.stalled = true;
                Owner owner = controller.owner;
                Handler onHandler = owner.handler;
                if (onHandler != null) {
                    onHandler.post(new RunnableTask(owner, this.delayMillis));
                }
            }
        }
    }
}
