/*
 * Holds the sequence-header flags and the order-hint bit count that a frame-header reader
 * consults; all are final, so they cannot change after construction.
 */
package unnamed;

/**
 * Flags of an AV1 sequence header that decide how a frame header is read.
 */
public final class ParseOptions {
    public final boolean reducedStillPicture;
    public final boolean decoderModelInfo;
    public final boolean forceScreenContentTools;
    public final boolean forceIntegerMv;
    public final boolean frameIdNumbers;
    /**
     * The number of bits an order hint takes; the constructor stores it without checking its
     * range.
     */
    public final int orderHintBits;

    public ParseOptions(boolean reducedStillPicture, boolean decoderModelInfo, boolean forceScreenContentTools,
            boolean forceIntegerMv, boolean frameIdNumbers, int orderHintBits) {
        this.reducedStillPicture = reducedStillPicture;
        this.decoderModelInfo = decoderModelInfo;
        this.forceScreenContentTools = forceScreenContentTools;
        this.forceIntegerMv = forceIntegerMv;
        this.frameIdNumbers = frameIdNumbers;
        this.orderHintBits = orderHintBits;
    }
}
