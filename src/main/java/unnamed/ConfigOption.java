package unnamed;

/**
 * An option handed to a media component: the codec selection of a renderer factory (kind 0, the
 * platform's default codecs) or the subtitle handling of a wrapped extractor output.
 */
public final class ConfigOption {
    public final byte kind;

    public ConfigOption(byte kind) {
        this.kind = kind;
    }
}
