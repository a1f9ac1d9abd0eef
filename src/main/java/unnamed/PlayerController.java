package unnamed;

/**
 * Drives playback for its owner: keeps the current timeline and whether playback is stalled
 * waiting for data.
 */
public final class PlayerController {
    public final Owner owner;
    public Timeline timeline;
    public boolean stalled;

    public PlayerController(Owner owner) {
        this.owner = owner;
    }

    /** Takes the new timeline; playback is no longer stalled once one has arrived. */
    public void updateTimeline(Timeline timeline) {
        this.timeline = timeline;
        this.stalled = false;
    }
}
