package unnamed;

import androidx.room.PooledConnection;

/**
 * Applies the steps of a trigger sync to a connection: applyFirst starts tracking the table at
 * position, applySecond stops tracking it.
 */
public interface StepApplier {
    void applyFirst(PooledConnection connection, int position);

    void applySecond(PooledConnection connection, int position);
}
