/*
 * Holds a video's width, height and pixel aspect ratio, with UNKNOWN as the 0 by 0 value. The
 * two-argument constructor takes square pixels, a ratio of 1.0. Two sizes are equal when all three
 * fields match exactly, and hashCode combines the same three fields.
 */
package unnamed;

public final class VideoSize {

    public static final VideoSize UNKNOWN = new VideoSize(0, 0);

    static {
        // The keys returned here are discarded; the calls only run when the class is first loaded.
        BundleKeys.keyFor(0);
        BundleKeys.keyFor(1);
        BundleKeys.keyFor(3);
    }

    public final int width;

    public final int height;

    public final float pixelWidthHeightRatio;

    public VideoSize(int width, int height) {
        this(width, height, /* pixelWidthHeightRatio= */ 1.0f);
    }

    public VideoSize(int width, int height, float pixelWidthHeightRatio) {
        this.width = width;
        this.height = height;
        this.pixelWidthHeightRatio = pixelWidthHeightRatio;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VideoSize)) {
            return false;
        }
        VideoSize other = (VideoSize) obj;
        return width == other.width
                && height == other.height
                && pixelWidthHeightRatio == other.pixelWidthHeightRatio;
    }

    @Override
    public int hashCode() {
        int result = 7;
        result = 31 * result + width;
        result = 31 * result + height;
        // The ratio goes into the hash through its raw float bits, folded in with the usual
        // multiply-by-31 steps after width and height.
        result = 31 * result + Float.floatToRawIntBits(pixelWidthHeightRatio);
        return result;
    }

}
