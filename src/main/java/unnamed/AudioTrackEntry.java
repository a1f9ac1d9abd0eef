package unnamed;

/** One audio track offered for selection: where it is and how well the renderer supports it. */
public final class AudioTrackEntry {
    public final int rendererIndex;
    public final TrackGroupData group;
    public final int trackIndex;
    public final SelectorParameters parameters;
    public final int support;

    public AudioTrackEntry(int rendererIndex, TrackGroupData group, int trackIndex, SelectorParameters parameters, int support) {
        this.rendererIndex = rendererIndex;
        this.group = group;
        this.trackIndex = trackIndex;
        this.parameters = parameters;
        this.support = support;
    }
}
