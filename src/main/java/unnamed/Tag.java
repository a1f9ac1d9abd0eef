package unnamed;

/**
 * What a decoder decided when its input format changed: whether the decoder can be kept for the
 * new format (result) and, if not, the reasons (discardReasons, a set of flags).
 */
public final class Tag {
    public final String decoderName;
    public final Format oldFormat;
    public final Format newFormat;
    public final int result;
    public final int discardReasons;

    public Tag(String decoderName, Format oldFormat, Format newFormat, int result, int discardReasons) {
        this.decoderName = decoderName;
        this.oldFormat = oldFormat;
        this.newFormat = newFormat;
        this.result = result;
        this.discardReasons = discardReasons;
    }
}
