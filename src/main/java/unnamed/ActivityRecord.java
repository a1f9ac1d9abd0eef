package unnamed;

/** Registry record of one request source: how many clients still hold it. */
public final class ActivityRecord {
    public int refCount;
}
