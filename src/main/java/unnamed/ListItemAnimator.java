package unnamed;

import java.util.ArrayList;

/**
 * Animates list items that are added, moved or changed. Pending work waits in batches until run;
 * running animations are tracked per kind, and finishedListener runs once none is left.
 */
public final class ListItemAnimator {
    public long addDuration = 120;
    public long removeDuration = 120;
    public long moveDuration = 250;
    public long changeDuration = 250;
    public final ArrayList pendingAdditions = new ArrayList();
    public final ArrayList pendingMoves = new ArrayList();
    public final ArrayList pendingChanges = new ArrayList();
    public final ArrayList addAnimations = new ArrayList();
    public final ArrayList moveAnimations = new ArrayList();
    public final ArrayList changeAnimations = new ArrayList();
    public final ArrayList removeAnimations = new ArrayList();
    public Runnable finishedListener;

    public final boolean isRunning() {
        return !pendingAdditions.isEmpty() || !pendingMoves.isEmpty() || !pendingChanges.isEmpty() || !addAnimations.isEmpty()
                || !moveAnimations.isEmpty() || !changeAnimations.isEmpty() || !removeAnimations.isEmpty();
    }

    /** Tells finishedListener once the last animation has ended. */
    public final void dispatchFinishedWhenDone() {
        if (!isRunning() && finishedListener != null) {
            finishedListener.run();
        }
    }
}
