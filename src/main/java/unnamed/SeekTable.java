/*
 * Seek map over two parallel arrays, offsets and timestamps, which the binary searches need to be
 * of equal length and sorted. getOffset looks up by time and returns an offset; getSeekPoints
 * looks up by offset and returns the surrounding pair of points.
 */
package unnamed;

public final class SeekTable implements PositionSeeker {
    public final long[] offsets;
    public final long[] timestamps;
    public final long startPosition;
    public final long durationUs;
    public final int lastIndex;

    public SeekTable(long[] offsets, long[] timestamps, long startPosition, long endPosition, long durationUs) {
        this.offsets = offsets;
        this.timestamps = timestamps;
        this.startPosition = startPosition;
        this.durationUs = durationUs;
        // Computed once from durationUs minus endPosition and from startPosition through
        // Checks2.computeRatio, then returned as the segment count.
        this.lastIndex = Checks2.computeRatio(durationUs - endPosition, startPosition);
    }

    @Override // PositionSeeker
    public final long getDurationUs() {
        return this.durationUs;
    }

    @Override // PositionSeeker
    public final boolean isSeekable() {
        return true;
    }

    @Override // PositionSeeker
    public final long getOffset(long timeUs) {
        return offsets[BundleKeys.binarySearchFloor(timestamps, timeUs, true)];
    }

    @Override // PositionSeeker
    public final ValuePair getSeekPoints(long target) {
        // Example: offsets {0, 100, 200} and target 150. If the search yields index 1, offset 100
        // is below the target and not last, so the pair is (100, t1) and (200, t2). An exact hit
        // or the last index returns the same point twice.
        int index = BundleKeys.binarySearchFloor(offsets, target, true);
        long[] offsetArray = offsets;
        long offset = offsetArray[index];
        long[] timestampArray = timestamps;
        TimePosition timePosition = new TimePosition(offset, timestampArray[index]);
        if (offset >= target || index == offsetArray.length - 1) {
            return new ValuePair(timePosition, timePosition);
        }
        int i = index + 1;
        return new ValuePair(timePosition, new TimePosition(offsetArray[i], timestampArray[i]));
    }

    @Override // PositionSeeker
    public final int getSegmentCount() {
        return this.lastIndex;
    }

    @Override // PositionSeeker
    public final long getStartPosition() {
        return this.startPosition;
    }
}
