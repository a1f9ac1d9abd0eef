package unnamed;

import com.qualera.db.RoundTable;

import org.joda.time.DateTime;

/**
 * One round of the exam challenge: its number, start (timeline, Unix seconds), length in seconds,
 * competition (a JSON object whose "questions" text lists each subject's question ids) and the
 * saved row of the user's entry.
 */
public final class RoundState {
    public int roundNumber;
    public long timeline;
    public int duration;
    public String competition;
    public RoundTable roundTable;

    public final DateTime getStartTime() {
        return new DateTime(timeline * 1000L);
    }

    public final DateTime getEndTime() {
        return getStartTime().plusSeconds(duration);
    }

    /** Not yet started. */
    public final boolean isUpcoming() {
        return DateTime.now().isBefore(getStartTime());
    }

    /** Started and not yet ended. */
    public final boolean isOngoing() {
        return !isUpcoming() && DateTime.now().isBefore(getEndTime());
    }

    /** Ended and its scoreboard open (as isFinished); until then the round shows when it opens. */
    public final boolean isClosed() {
        return isFinished();
    }

    /** Ended more than 30 minutes ago: the scoreboard and corrections are open. */
    public final boolean isFinished() {
        return !DateTime.now().isBefore(getEndTime().plusSeconds(1800));
    }
}
