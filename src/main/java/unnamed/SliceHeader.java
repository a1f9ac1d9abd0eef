package unnamed;

/**
 * What has been read of an H.264 slice header: whether its slice type is known, and whether every
 * field needed to compare it with the previous slice has been read.
 */
public final class SliceHeader {
    public boolean isComplete;
    public boolean hasSliceType;
}
