/*
 * Holds parsing state built around an EventLogger output: two int-keyed maps, current and previous
 * slice headers, counters and a byte buffer. As constructed, both maps are empty and the flags
 * start false.
 */
package unnamed;

import android.util.SparseArray;

import androidx.media3.container.ParsableNalUnitBitArray;

public final class H264Reader {
    public boolean hasSliceData;
    public boolean hasPendingFrame;
    public byte[] nalBuffer;
    public final ParsableNalUnitBitArray bitArray;
    public final boolean seiEnabled;
    public final boolean annexB;
    public final EventLogger output;
    public final SparseArray spsById;
    public final SparseArray ppsById;
    public int nalRefIdc;
    public int sliceType;
    public long pocLsb;
    public long pocMsb;
    public long frameNum;
    public long sliceOrder;
    public boolean isIdr;
    public boolean hasSubset;
    public SliceHeader currentHeader;
    public SliceHeader previousHeader;


    public H264Reader(EventLogger payloadReader, boolean allowReordering, boolean treatIFrameAsKeyframe) {
        super();

        this.output = payloadReader;
        // The second and third constructor arguments are stored in seiEnabled and annexB
        // respectively.
        this.seiEnabled = allowReordering;
        this.annexB = treatIFrameAsKeyframe;
        spsById = new SparseArray<>();
        ppsById = new SparseArray<>();
        currentHeader = new SliceHeader();
        previousHeader = new SliceHeader();
        nalBuffer = new byte[128];
        // The bit array is given a length of zero, so as built it has no bits to read.
        bitArray = new ParsableNalUnitBitArray(nalBuffer, 0, 0);
        hasSliceData = false;
        hasPendingFrame = false;
        previousHeader.hasSliceType = false;
        previousHeader.isComplete = false;
    }
}
