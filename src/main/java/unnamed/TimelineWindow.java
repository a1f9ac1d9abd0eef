package unnamed;

/**
 * One window of a timeline, the part of the media the user can play: what media it shows, whether
 * it can be seeked and changes over time, its default start and duration, and where it starts in
 * its first period. Unknown times are -9223372036854775807.
 */
public final class TimelineWindow {
    public static final Object DEFAULT_UID = new Object();

    public Object uid = DEFAULT_UID;
    public MediaSourceRef mediaItem;
    public Object liveConfiguration;
    public long presentationStartTimeMs = -9223372036854775807L;
    public long windowStartTimeMs = -9223372036854775807L;
    public boolean isSeekable;
    public boolean isDynamic;
    public boolean isLive;
    public boolean isPlaceholder;
    public long defaultPositionUs;
    public long durationUs = -9223372036854775807L;
    public int firstPeriodIndex;
    public int lastPeriodIndex;
    public long positionInFirstPeriodUs;

    public final TimelineWindow set(MediaSourceRef mediaItem, boolean isSeekable, boolean isDynamic, Object liveConfiguration,
            long defaultPositionUs, long durationUs) {
        this.uid = DEFAULT_UID;
        this.mediaItem = mediaItem;
        this.presentationStartTimeMs = -9223372036854775807L;
        this.windowStartTimeMs = -9223372036854775807L;
        this.isSeekable = isSeekable;
        this.isDynamic = isDynamic;
        this.liveConfiguration = liveConfiguration;
        this.isLive = liveConfiguration != null;
        this.defaultPositionUs = defaultPositionUs;
        this.durationUs = durationUs;
        this.firstPeriodIndex = 0;
        this.lastPeriodIndex = 0;
        this.positionInFirstPeriodUs = 0;
        this.isPlaceholder = false;
        return this;
    }
}
