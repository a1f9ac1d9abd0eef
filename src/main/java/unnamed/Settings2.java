package unnamed;

/**
 * The settings message of a ConfigMessage (none of its fields are read here); also the state a
 * SettingsHolder keeps for the challenge screen (the loaded challenge, its round and the last
 * scores) and the window index and period id of a load event.
 */
public final class Settings2 extends GeneratedMessageBase {
    private static volatile MessageParser PARSER;
    private static final Settings2 DEFAULT_INSTANCE;

    public Object subjectList;
    public int round;
    public Object attemptResult;
    public int first;
    public Object second;

    static {
        Settings2 settings;
        DEFAULT_INSTANCE = settings = new Settings2();
        GeneratedMessageBase.registerDefaultInstance(Settings2.class, settings);
    }

    public static Settings2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[0]);
            case 3:
                return new Settings2();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (Settings2.class) {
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
