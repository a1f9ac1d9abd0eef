package unnamed;

/** A seek map that also gives the byte offset of a time and the segments it is made of. */
public interface PositionSeeker extends SeekableSource {
    long getOffset(long timeUs);

    int getSegmentCount();

    long getStartPosition();
}
