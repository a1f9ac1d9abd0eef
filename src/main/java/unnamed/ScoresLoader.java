package unnamed;

import com.qualera.db.AppDB;
import com.qualera.db.ChallengeResultDao_Impl;

import java.util.function.Supplier;

/**
 * Reads the stored challenge results of one round, off the main thread.
 */
public final class ScoresLoader implements Supplier {
    public final int round;

    public ScoresLoader(int round) {
        this.round = round;
    }

    @Override
    public final Object get() {
        return ((ChallengeResultDao_Impl) AppDB.getDatabase().getChallengeResultDao()).getResultsByRound(round);
    }
}
