/*
 * Message type holding an index, two ConfigItem values and an enabled flag, with one presence bit
 * per field in bitField0. Each setter stores its value and sets its bit, and getters for the items
 * return ConfigItem's default instance while unset. A single default instance is created and
 * registered when the class loads. dynamicMethod maps operation numbers to a new instance, a
 * builder, the default or a shared parser.
 */
package unnamed;

public final class ChannelConfig extends GeneratedMessageBase {
    private static volatile MessageParser PARSER;
    private static final ChannelConfig DEFAULT_INSTANCE;
    /**
     * Presence bits are 1 for index, 2 for primary, 4 for secondary and 8 for enabled; after
     * setIndex and setEnabled the value is 9.
     */
    private int bitField0;
    private int index;
    private ConfigItem primary;
    private ConfigItem secondary;
    private boolean enabled;

    public static ConfigBuilder newBuilder() {
        return (ConfigBuilder)DEFAULT_INSTANCE.createBuilder();
    }

    static {
        ChannelConfig channelConfig;
        // The default instance is registered with GeneratedMessageBase as soon as the class loads,
        // before newBuilder can use it.
        DEFAULT_INSTANCE = channelConfig = new ChannelConfig();
        GeneratedMessageBase.registerDefaultInstance(ChannelConfig.class, channelConfig);
    }

    public final void setPrimary(ConfigItem primary) {
        this.primary = primary;
        this.bitField0 |= 2;
    }

    public final void setSecondary(ConfigItem secondary) {
        this.secondary = secondary;
        this.bitField0 |= 4;
    }

    public final void setEnabled(boolean enabled) {
        this.bitField0 |= 8;
        this.enabled = enabled;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // The switch is on methodToInvoke minus one, so 4 returns a new empty ChannelConfig and 5
        // a ConfigBuilder; 7 falls through case 6 to the parser code, and unlisted values such as
        // 2 reach default.
        switch (methodToInvoke - 1) {
            default: {
                throw null;
            }
            case 0: {
                return (byte) 1;
            }
            case 2: {
                Object[] objectArray = new Object[]{"", "", "", "", ""};
                ChannelConfig channelConfig = DEFAULT_INSTANCE;
                return new RawMessageInfo(channelConfig, "", objectArray);
            }
            case 3: {
                return new ChannelConfig();
            }
            case 4: {
                return new ConfigBuilder(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: 
        }
        // Parser is created lazily and shared by all instances.
        MessageParser parser = PARSER;
        // The volatile read skips the lock once a parser exists, and the re-read inside the lock
        // keeps two threads from storing separate parsers.
        if (parser == null) {
            synchronized (ChannelConfig.class) {
                parser = PARSER;
                if (parser == null) {
                    parser = new ParserWrapper(DEFAULT_INSTANCE);
                    PARSER = parser;
                }
                return parser;
            }
        }
        return parser;
    }

    public final boolean hasIndex() {
        return (1 & this.bitField0) != 0;
    }

    public final int getIndex() {
        return this.index;
    }

    public final ConfigItem getPrimary() {
        ConfigItem configItem = this.primary;
        return configItem == null ? ConfigItem.getDefaultInstance() : configItem;
    }

    public final boolean hasSecondary() {
        return (4 & this.bitField0) != 0;
    }

    public final ConfigItem getSecondary() {
        ConfigItem configItem = this.secondary;
        return configItem == null ? ConfigItem.getDefaultInstance() : configItem;
    }

    public final boolean hasEnabled() {
        return (8 & this.bitField0) != 0;
    }

    public final boolean getEnabled() {
        return this.enabled;
    }

    public final void setIndex(int index) {
        this.bitField0 |= 1;
        this.index = index;
    }
}
