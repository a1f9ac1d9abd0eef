/*
 * Message type with two int fields and one default instance, created and registered when the class
 * loads. dynamicMethod is keyed by n - 1: 0 yields the byte 1, 2 a RawMessageInfo, 3 a new empty
 * message, 4 a MessageBuilder on the default instance, and 5 the default itself. Any other value
 * throws NullPointerException through throw null.
 */
package unnamed;

public final class ProtoMessage extends GeneratedMessageBase {
    private static final ProtoMessage DEFAULT_INSTANCE;
    private int bitField0;
    private int flags;

    public ProtoMessage() {
    }

    public static ProtoMessage getDefaultInstance() {
        return ProtoMessage.DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(final int n) {
        switch (n - 1) {
            default: {
                throw null;
            }
            case 4: {
                return new MessageBuilder(ProtoMessage.DEFAULT_INSTANCE);
            }
            case 3: {
                return new ProtoMessage();
            }
            case 2: {
                return new RawMessageInfo(ProtoMessage.DEFAULT_INSTANCE, "", new Object[] { "", "", EnumVerifier.INSTANCE });
            }
            case 5: {
                return ProtoMessage.DEFAULT_INSTANCE;
            }
            case 0: {
                return (byte)1;
            }
        }
    }

    static {
        // DEFAULT_INSTANCE is assigned inside the call's argument, so it is set before
        // registration and getDefaultInstance returns it from then on.
        GeneratedMessageBase.registerDefaultInstance(ProtoMessage.class, DEFAULT_INSTANCE = new ProtoMessage());
    }
}
