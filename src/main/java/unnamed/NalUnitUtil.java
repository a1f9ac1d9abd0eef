package unnamed;

import androidx.media3.container.NalUnitUtil.H265SpsData;

/**
 * NAL unit helpers for the stream readers; start-code search, unescaping and SPS parsing are done
 * by the media library's NAL unit utilities.
 */
public final class NalUnitUtil {

    public static void clearPrefixFlags(boolean[] prefixFlags) {
        androidx.media3.container.NalUnitUtil.clearPrefixFlags(prefixFlags);
    }

    public static int findNalUnit(byte[] data, int startOffset, int endOffset, boolean[] prefixFlags) {
        return androidx.media3.container.NalUnitUtil.findNalUnit(data, startOffset, endOffset, prefixFlags);
    }

    public static int unescapeStream(byte[] data, int limit) {
        return androidx.media3.container.NalUnitUtil.unescapeStream(data, limit);
    }

    /**
     * Parses the H.265 SPS between offset (the NAL unit header) and limit. The profile passed in
     * is used when given; otherwise the one in the SPS is taken.
     */
    public static SpsData parseSps(byte[] data, int offset, int limit, ProfileInfo profile) {
        H265SpsData sps = androidx.media3.container.NalUnitUtil.parseH265SpsNalUnit(data, offset, limit);
        // The byte after the two-byte header holds sps_max_sub_layers_minus1 in bits 3..1.
        int maxSubLayersMinus1 = (data[offset + 2] >> 1) & 0x7;
        ProfileInfo spsProfile = profile != null ? profile
                : new ProfileInfo(sps.generalProfileSpace, sps.generalTierFlag, sps.generalProfileIdc,
                        sps.generalProfileCompatibilityFlags, sps.constraintBytes, sps.generalLevelIdc);
        return new SpsData(spsProfile, maxSubLayersMinus1, sps.width, sps.height, sps.width, sps.height, sps.bitDepthLumaMinus8,
                sps.bitDepthChromaMinus8, sps.pixelWidthHeightRatio, sps.maxNumReorderPics, sps.colorSpace, sps.colorRange,
                sps.colorTransfer);
    }
}
