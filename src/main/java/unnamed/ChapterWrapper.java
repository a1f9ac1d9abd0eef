/*
 * A message with no fields whose single default instance is registered when the class loads;
 * dynamicMethod answers numbered requests.
 */
package unnamed;

/** A stored chapter message: the chapter a record stands at. */
public final class ChapterWrapper extends GeneratedMessageBase {
    private static final ChapterWrapper DEFAULT_INSTANCE;

    static {
        GeneratedMessageBase.registerDefaultInstance(ChapterWrapper.class, DEFAULT_INSTANCE = new ChapterWrapper());
    }

    public static ChapterWrapper getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // Requests are shifted down by one: 1 gives the byte 1, 3 empty message info, 4 a new
        // message, 5 a builder, 6 the default; 2 and others throw.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{});
            case 3:
                return new ChapterWrapper();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
