package unnamed;

/**
 * The sample table of a track read from its header box: per-sample offsets, sizes, times and
 * flags, and the track's sample entries.
 */
public final class FrameTable {
    public final Track track;
    public final long[] offsets;
    public final int[] sizes;
    public final long[] timesUs;
    public final int[] flags;

    public FrameTable(Track track, long[] offsets, int[] sizes, long[] timesUs, int[] flags) {
        this.track = track;
        this.offsets = offsets;
        this.sizes = sizes;
        this.timesUs = timesUs;
        this.flags = flags;
    }

    /** The sample entries of a track, indexed by sample description. */
    public static final class Track {
        public final EntryInfo[] entries;

        public Track(EntryInfo[] entries) {
            this.entries = entries;
        }
    }
}
