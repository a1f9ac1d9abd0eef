package unnamed;

/**
 * Shared builder/config record. Built from a message it is the builder of that message (a mutable
 * copy of the default instance); built empty it is either the silence-skipping stage of an audio
 * processor chain (state, buffers and their sizes) or a renderer factory setting (option, enabled,
 * value).
 */
public final class ConfigBuilder implements SampleProcessor {
    public final GeneratedMessageBase defaultInstance;
    public GeneratedMessageBase message;
    public int state;
    public int maybeSilenceBufferSize;
    public int paddingSize;
    public byte[] maybeSilenceBuffer;
    public byte[] paddingBuffer;
    public ConfigOption option;
    public boolean enabled;
    public int value;

    public ConfigBuilder() {
        this.defaultInstance = null;
    }

    public ConfigBuilder(GeneratedMessageBase defaultInstance) {
        this.defaultInstance = defaultInstance;
        this.message = defaultInstance.newMutableInstance();
    }
}
