package unnamed;

import java.util.concurrent.atomic.AtomicLong;

/** When a throttled telemetry send fails, starts the throttling window at the time of the send. */
public final class ThrottleCallback implements TaskResultListener {
    public final DbRecord owner;
    public final long sentAt;

    public ThrottleCallback(DbRecord owner, long sentAt) {
        this.owner = owner;
        this.sentAt = sentAt;
    }

    @Override
    public void onResult(PendingTask task) {
        if (!task.isSuccessful()) {
            ((AtomicLong) owner.tertiary).set(sentAt);
        }
    }
}
