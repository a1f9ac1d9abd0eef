/*
 * Holds a message with flags, a payload, score and entry lists, a name, a config and a result,
 * built on GeneratedMessageBase like its siblings. dynamicMethod answers the base class's numbered
 * requests, and the static block creates and registers the default instance at class load.
 */
package unnamed;

public final class LessonRecord extends GeneratedMessageBase {
    private static final LessonRecord defaultInstance;
    private static volatile MessageParser parser;
    private int bitField0_;
    private boolean finished_;
    private ByteString payload_ = ByteString.EMPTY;
    private MessageList scores_ = IntArrayList.EMPTY;
    private String name_ = "";
    private LessonConfig config_;
    private MessageList entries_ = ArrayMessageList.EMPTY;
    private LessonResult result_;
    private boolean visible_;
    private MessageList keys_ = ArrayMessageList.EMPTY;
    private boolean active_;

    public static LessonRecord getDefaultInstance() {
        return LessonRecord.defaultInstance;
    }

    
    @Override
    public final Object dynamicMethod(int method) {
        // After the shift, code 1 gives the byte 1, 3 message info, 4 a new instance, 5 a builder,
        // 6 the default instance and 7 the lazily created parser; other codes leave the switch and
        // throw a NullPointerException.
        switch(method - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                return new RawMessageInfo(LessonRecord.defaultInstance, "", new Object[]{"", "", "", "", "", "", "", EnumVerifier.INSTANCE, "", "", "", ""});
            }
            case 3: {
                return new LessonRecord();
            }
            case 4: {
                return new LessonRecordBuilder(LessonRecord.defaultInstance);
            }
            case 5: {
                return LessonRecord.defaultInstance;
            }
            case 6: {
                // Double-checked locking on the volatile field creates the parser once.
                if(LessonRecord.parser == null) {
                    synchronized(LessonRecord.class) {
                        if(LessonRecord.parser == null) {
                            LessonRecord.parser = new ParserWrapper(LessonRecord.defaultInstance);
                        }
                    }
                }

                return LessonRecord.parser;
            }
        }

        throw null;
    }

    
    static {
        LessonRecord instance = new LessonRecord();
        defaultInstance = instance;
        GeneratedMessageBase.registerDefaultInstance(LessonRecord.class, instance);
    }
}
