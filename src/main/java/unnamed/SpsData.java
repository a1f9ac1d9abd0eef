/*
 * Holds the values parsed from one H.265 sequence parameter set as final fields, set only by the
 * constructor in its argument order, so an instance never changes once it is created.
 */
package unnamed;

/**
 * What an H.265 sequence parameter set says about the video: profile, sizes, bit depths, colour
 * and reordering.
 */
public final class SpsData {
    public final ProfileInfo profile;
    /**
     * Kept minus 1 as coded, so 0 means a single sub-layer.
     */
    public final int maxSubLayersMinus1;
    public final int width;
    public final int height;
    public final int decodedWidth;
    public final int decodedHeight;
    /**
     * Bit depths are kept minus 8 as the standard codes them: a stored 2 means 10 bits per sample.
     */
    public final int bitDepthLumaMinus8;
    public final int bitDepthChromaMinus8;
    public final float pixelRatio;
    public final int maxNumReorderPics;
    public final int colorSpace;
    public final int colorRange;
    public final int colorTransfer;

    /**
     * Each argument goes straight to the field of the same name, and nothing is checked or derived
     * here.
     */
    public SpsData(ProfileInfo profile, int maxSubLayersMinus1, int width, int height, int decodedWidth, int decodedHeight,
            int bitDepthLumaMinus8, int bitDepthChromaMinus8, float pixelRatio, int maxNumReorderPics, int colorSpace,
            int colorRange, int colorTransfer) {
        this.profile = profile;
        this.maxSubLayersMinus1 = maxSubLayersMinus1;
        this.width = width;
        this.height = height;
        this.decodedWidth = decodedWidth;
        this.decodedHeight = decodedHeight;
        this.bitDepthLumaMinus8 = bitDepthLumaMinus8;
        this.bitDepthChromaMinus8 = bitDepthChromaMinus8;
        this.pixelRatio = pixelRatio;
        this.maxNumReorderPics = maxNumReorderPics;
        this.colorSpace = colorSpace;
        this.colorRange = colorRange;
        this.colorTransfer = colorTransfer;
    }
}
