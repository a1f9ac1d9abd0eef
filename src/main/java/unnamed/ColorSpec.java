/*
 * Holds one video format's colour description as immutable values compared by content. equals and
 * hashCode both read the HDR bytes by content, so two specs built from equal arrays are equal and
 * hash alike.
 */
package unnamed;

import java.util.Arrays;

/**
 * Colour information of a video format: colour space, range and transfer, optional HDR static
 * info, and the bit depths of luma and chroma; -1 marks an unknown value.
 */
public final class ColorSpec {
    /**
     * Every field is unknown and there is no HDR info; this is the value for a format that carries
     * no colour data.
     */
    public static final ColorSpec NONE = new ColorSpec(-1, -1, -1, null, -1, -1);

    public final int space;
    public final int range;
    public final int transfer;
    public final byte[] hdrStaticInfo;
    public final int lumaBitdepth;
    public final int chromaBitdepth;

    public ColorSpec(int space, int range, int transfer, byte[] hdrStaticInfo, int lumaBitdepth, int chromaBitdepth) {
        this.space = space;
        this.range = range;
        this.transfer = transfer;
        this.hdrStaticInfo = hdrStaticInfo;
        this.lumaBitdepth = lumaBitdepth;
        this.chromaBitdepth = chromaBitdepth;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ColorSpec other = (ColorSpec) o;
        // The HDR bytes compare by content, and two null arrays count as equal.
        return space == other.space && range == other.range && transfer == other.transfer
                && Arrays.equals(hdrStaticInfo, other.hdrStaticInfo) && lumaBitdepth == other.lumaBitdepth
                && chromaBitdepth == other.chromaBitdepth;
    }

    @Override
    public final int hashCode() {
        int result = 17;
        result = 31 * result + space;
        result = 31 * result + range;
        result = 31 * result + transfer;
        // Arrays.hashCode matches the content comparison in equals and gives 0 for null.
        result = 31 * result + Arrays.hashCode(hdrStaticInfo);
        result = 31 * result + lumaBitdepth;
        return 31 * result + chromaBitdepth;
    }

    @Override
    public final String toString() {
        // Prints only whether HDR info is present, not its bytes.
        return "ColorInfo(" + space + ", " + range + ", " + transfer + ", " + (hdrStaticInfo != null) + ", " + lumaBitdepth + ", "
                + chromaBitdepth + ")";
    }
}
