/*
 * A message type with no fields. Its single default instance is registered when the class loads,
 * and dynamicMethod answers the message runtime's requests from it.
 */
package unnamed;

/** A stored progress message: how far a record has come. */
public final class Progress extends GeneratedMessageBase {
    private static final Progress DEFAULT_INSTANCE;

    static {
        GeneratedMessageBase.registerDefaultInstance(Progress.class, DEFAULT_INSTANCE = new Progress());
    }

    public static Progress getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // The code is shifted down by one. For example, methodToInvoke 4 reaches case 3 and
        // returns a new Progress, while 2 and any code above 6 throw.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // An empty info string and an empty object array describe a message with no
                // fields.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{});
            case 3:
                return new Progress();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
