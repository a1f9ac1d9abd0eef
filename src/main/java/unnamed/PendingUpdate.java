package unnamed;

/**
 * An update waiting to be applied: for a player, the new snapshot with the acknowledgements it
 * consumes and a possible discontinuity; for a data store, the acknowledgement to complete.
 */
public final class PendingUpdate {
    public final Object snapshot;
    public final int ackCount;
    public final boolean hasDiscontinuity;
    public final int reason;
    public DeferredResult ack;

    public PendingUpdate(Object snapshot, int ackCount, boolean hasDiscontinuity, int reason) {
        this.snapshot = snapshot;
        this.ackCount = ackCount;
        this.hasDiscontinuity = hasDiscontinuity;
        this.reason = reason;
    }
}
