package unnamed;

/**
 * Default values for the samples of a track fragment.
 */
public final class TimingSettings {
    public final int entryIndex;
    public final int duration;
    public final int size;
    public final int flags;

    public TimingSettings(int entryIndex, int duration, int size, int flags) {
        this.entryIndex = entryIndex;
        this.duration = duration;
        this.size = size;
        this.flags = flags;
    }
}
