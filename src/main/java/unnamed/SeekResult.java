package unnamed;

/**
 * Result of a timestamp search: type 0 when the position was found, -1 when every timestamp in the
 * range is past the target, -2 when every one falls short, -3 when the range holds no timestamp.
 */
public final class SeekResult {
    public static final SeekResult NO_RESULT = new SeekResult(-9223372036854775807L, -1L, -3);

    public final long timestampToUpdate;
    public final long bytePositionToUpdate;
    public final int type;

    public SeekResult(long timestampToUpdate, long bytePositionToUpdate, int type) {
        this.timestampToUpdate = timestampToUpdate;
        this.bytePositionToUpdate = bytePositionToUpdate;
        this.type = type;
    }
}
