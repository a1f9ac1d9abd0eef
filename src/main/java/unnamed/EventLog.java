package unnamed;

import android.os.SystemClock;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

/**
 * The player's analytics event log: each event gets an event time (the elapsed realtime and the
 * media period it belongs to) and is handed to every registered listener on the callback executor.
 */
public final class EventLog {
    public final PeriodTracker periodTracker = new PeriodTracker();
    public final CopyOnWriteArrayList<Consumer2> listeners = new CopyOnWriteArrayList<>();
    public final Executor callbackExecutor;

    public EventLog(Executor callbackExecutor) {
        this.callbackExecutor = callbackExecutor;
    }

    public static final class PeriodTracker {
        public Object playingId;
        public Object readingId;
    }

    public static final class EventTime {
        public final long realtimeMs;
        public final Object periodId;

        public EventTime(long realtimeMs, Object periodId) {
            this.realtimeMs = realtimeMs;
            this.periodId = periodId;
        }
    }

    public final EventTime generateEventTime() {
        return eventTimeFor(periodTracker.playingId);
    }

    public final EventTime eventTimeFor(Object periodId) {
        return new EventTime(SystemClock.elapsedRealtime(), periodId);
    }

    public final void sendEvent(EventTime eventTime, int eventFlag, Consumer2 event) {
        for (Consumer2 listener : listeners) {
            this.callbackExecutor.execute(() -> event.accept(listener));
        }
    }
}
