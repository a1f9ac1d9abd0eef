package unnamed;

import java.util.List;

/** Told the subjects picked for a challenge round, and the server's reply when the round is started. */
public interface RoundCallback extends BillingListener, ChipListListener {
    void onSubjects(List subjects);

    @Override
    default void onListChanged(List list) {
        onSubjects(list);
    }
}
