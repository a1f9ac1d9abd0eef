package unnamed;

/**
 * Seek map of the data chunk of a WAV file: whole blocks between the data start and end
 * positions; e is the duration in microseconds.
 */
public final class ac2 {
    public final zb2 wavFormat;
    public final int framesPerBlock;
    public final long dataStartPosition;
    public final long blockCount;
    public final long e;

    public ac2(zb2 wavFormat, int framesPerBlock, long dataStartPosition, long dataEndPosition) {
        this.wavFormat = wavFormat;
        this.framesPerBlock = framesPerBlock;
        this.dataStartPosition = dataStartPosition;
        this.blockCount = (dataEndPosition - dataStartPosition) / wavFormat.c;
        this.e = blockCount * framesPerBlock * 1000000L / wavFormat.b;
    }

}
