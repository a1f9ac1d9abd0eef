/*
 * A generated-style message with a paused flag, a presence bit for that flag, and a list of
 * pending entries. The static block builds one default instance and registers it for the class.
 * dynamicMethod answers the base class's numbered requests: the byte 1, schema info, a new
 * instance, a builder, the default instance, and a lazily made parser shared by all callers.
 */
package unnamed;

/** Queue settings of a channel: whether it is paused and the entries still waiting. */
public final class ConfigItem extends GeneratedMessageBase {
    private static volatile MessageParser PARSER;
    private static final ConfigItem DEFAULT_INSTANCE;
    /**
     * Bit 1 records that paused was set explicitly, by pause or resume. flushQueue clears it
     * again.
     */
    private int bitField0;
    private boolean paused;
    /**
     * Starts as the shared empty list. cancelAll and flushQueue put that list back in place rather
     * than clearing the current one.
     */
    private MessageList pending = ArrayMessageList.EMPTY;

    static {
        ConfigItem configItem;
        DEFAULT_INSTANCE = configItem = new ConfigItem();
        GeneratedMessageBase.registerDefaultInstance(ConfigItem.class, configItem);
    }

    public static ConfigItem getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final boolean isPaused() {
        return this.paused;
    }

    public final MessageList getPending() {
        return this.pending;
    }

    public final void cancelAll() {
        this.pending = ArrayMessageList.EMPTY;
    }

    public final void pause() {
        this.bitField0 |= 1;
        this.paused = true;
    }

    public final void resume() {
        this.bitField0 |= 1;
        this.paused = false;
    }

    /** Drops the waiting entries and clears the pause, so the queue starts over. */
    public final void flushQueue() {
        this.pending = ArrayMessageList.EMPTY;
        this.bitField0 &= ~1;
        this.paused = false;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // The request number is shifted down by one, so request 1 becomes case 0. Request 2 (case
        // 1), numbers below 1 and numbers above 7 reach default and throw.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new ConfigItem();
            case 4:
                // A builder request gets a QueueController built on the default instance.
                return new QueueController(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The volatile field with double-checked locking gives one parser per class even
                // when threads race. The second read inside the lock picks up a parser that
                // another thread made first.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (ConfigItem.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new ParserWrapper(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
