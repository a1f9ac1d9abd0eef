package unnamed;

import com.google.common.collect.ImmutableList;

/** Builds the selectable track entries of one track group for a renderer. */
public interface TrackInfoFactory {
    ImmutableList createItems(int rendererIndex, TrackGroupData group, int[] supports);
}
