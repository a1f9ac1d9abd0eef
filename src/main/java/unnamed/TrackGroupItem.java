/*
 * Holds a track group together with per-track support and selection flags, compared by content.
 */
package unnamed;

import java.util.Arrays;

/**
 * One group of tracks as offered to the player, with each track's support level and whether it
 * is selected.
 */
public final class TrackGroupItem {
    public final TrackGroupData group;
    public final int[] trackSupport;
    public final boolean[] selected;

    public TrackGroupItem(TrackGroupData group, int[] trackSupport, boolean[] selected) {
        this.group = group;
        // Both arrays are cloned, so later writes to the caller's arrays do not change this item
        // or its hash.
        this.trackSupport = trackSupport.clone();
        this.selected = selected.clone();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        TrackGroupItem other = (TrackGroupItem) obj;
        // Groups compare with their own equals and the arrays element by element, which hashCode
        // below matches.
        return group.equals(other.group) && Arrays.equals(trackSupport, other.trackSupport) && Arrays.equals(selected, other.selected);
    }

    @Override
    public final int hashCode() {
        return 31 * (31 * group.hashCode() + Arrays.hashCode(trackSupport)) + Arrays.hashCode(selected);
    }
}
