/*
 * Another message type with no fields on GeneratedMessageBase. Its default instance is created
 * once in the static initializer and registered so the base class can find it by class;
 * dynamicMethod serves the numbered requests.
 */
package unnamed;

/** The result message of a LessonRecord; none of its fields are read here. */
public final class LessonResult extends GeneratedMessageBase {
    private static volatile MessageParser PARSER;
    private static final LessonResult DEFAULT_INSTANCE;

    static {
        LessonResult instance;
        DEFAULT_INSTANCE = instance = new LessonResult();
        GeneratedMessageBase.registerDefaultInstance(LessonResult.class, instance);
    }

    public static LessonResult getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // After the shift by one, request 1 gives the byte 1, 3 empty message info, 4 a fresh
        // instance, 5 a builder, 6 the default instance and 7 the shared parser; 2 and unknown
        // numbers throw.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[0]);
            case 3:
                return new LessonResult();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking on the class makes the parser once; the volatile field
                // publishes it to other threads.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (LessonResult.class) {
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
