package unnamed;

/**
 * What has been read of one track fragment: its default values, runs, per-sample sync and
 * subsample flags, and encryption data.
 */
public final class FragmentState {
    public TimingSettings defaults;
    public int count;
    public long time;
    public boolean pending;
    public boolean loaded;
    public boolean hasSubsampleData;
    public EntryInfo entryOverride;
    public int[] runLengths = new int[0];
    public boolean[] syncFlags = new boolean[0];
    public boolean[] subsampleFlags = new boolean[0];
    public final ByteBuffer2 entryData = new ByteBuffer2();

}
