/*
 * Holds the fields of a WAV stream's format chunk exactly as the caller passes them. The
 * constructor stores them without any check. extraData keeps the caller's array reference, so
 * later writes to that array show through this object.
 */
package unnamed;

/** The fmt chunk of a WAV stream: its audio format, channels, rate and block layout. */
public final class WavStreamFormat {
    public final int formatType;
    public final int numChannels;
    public final int sampleRate;
    public final int averageBytesPerSecond;
    public final int blockSize;
    public final int bitsPerSample;
    public final byte[] extraData;

    public WavStreamFormat(int formatType, int numChannels, int sampleRate, int averageBytesPerSecond,
            int blockSize, int bitsPerSample, byte[] extraData) {
        this.formatType = formatType;
        this.numChannels = numChannels;
        this.sampleRate = sampleRate;
        this.averageBytesPerSecond = averageBytesPerSecond;
        this.blockSize = blockSize;
        this.bitsPerSample = bitsPerSample;
        this.extraData = extraData;
    }
}
