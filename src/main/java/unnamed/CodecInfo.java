package unnamed;

/**
 * Codec lookups by format.
 */
public final class CodecInfo {

    /**
     * The mime type of another decoder that can play the format: E-AC3 for E-AC3 JOC, and HEVC,
     * AVC or AV1 for Dolby Vision by its codecs string; null when there is none.
     */
    public static String resolveMimeType(Format format) {
        String mimeType = format.sampleMimeType;
        if ("audio/eac3-joc".equals(mimeType)) {
            return "audio/eac3";
        }
        if ("video/dolby-vision".equals(mimeType) && format.codecs != null) {
            String codecs = format.codecs;
            if (codecs.startsWith("dvhe") || codecs.startsWith("dvh1")) {
                return "video/hevc";
            }
            if (codecs.startsWith("dvav") || codecs.startsWith("dva1")) {
                return "video/avc";
            }
            if (codecs.startsWith("dav1")) {
                return "video/av01";
            }
        }
        return null;
    }
}
