package unnamed;

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

/** One audio track offered for selection: where it is and how well the renderer supports it. */
public final class AudioTrackEntry {
    public final int rendererIndex;
    public final TrackGroupData group;
    public final int trackIndex;
    public final DefaultTrackSelector.Parameters parameters;
    public final int support;

    public AudioTrackEntry(int rendererIndex, TrackGroupData group, int trackIndex, DefaultTrackSelector.Parameters parameters, int support) {
        this.rendererIndex = rendererIndex;
        this.group = group;
        this.trackIndex = trackIndex;
        this.parameters = parameters;
        this.support = support;
    }
}
