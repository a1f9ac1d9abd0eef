package unnamed;

/** The stream details read from an AAC AudioSpecificConfig. */
public final class AacConfig {
    public int sampleRateHz;
    public int channelCount;
    public String codecs;
}
