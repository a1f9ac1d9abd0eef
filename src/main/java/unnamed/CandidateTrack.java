package unnamed;

/**
 * One track of a track group considered for selection: where it is and its format. Subclasses
 * score it (eligibility: 0 not selectable, higher is better) and say which tracks it can adapt
 * between.
 */
public abstract class CandidateTrack {
    public final int rendererIndex;
    public final TrackGroupData trackGroup;
    public final int trackIndex;
    public final Format format;

    public CandidateTrack(int rendererIndex, TrackGroupData trackGroup, int trackIndex) {
        this.rendererIndex = rendererIndex;
        this.trackGroup = trackGroup;
        this.trackIndex = trackIndex;
        this.format = trackGroup.getFormat(trackIndex);
    }

    public abstract int eligibility();

    public abstract boolean isCompatibleWith(CandidateTrack candidate);
}
