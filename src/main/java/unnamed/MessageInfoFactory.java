/*
 * For type code 0, answers whether a class is a LiteMessage subclass and builds its RawMessageInfo
 * by invoking that class's instance with argument 3. Any other type code supports no class and
 * refuses to build.
 */
package unnamed;

public final class MessageInfoFactory implements MessageInfoSource {

    public static final MessageInfoFactory INSTANCE = new MessageInfoFactory((byte) 0);

    public final byte type;

    public MessageInfoFactory(byte type) {

        this.type = type;
    }

    @Override
    public final boolean isSupported(Class clazz) {

        switch (type) {

            case 0:
                return LiteMessage.class.isAssignableFrom(clazz);
            default:
                return false;
        }
    }

    @Override
    public final RawMessageInfo createMessageInfo(Class clazz) {

        switch (type) {

            case 0: {

                if (LiteMessage.class.isAssignableFrom(clazz)) {

                    RawMessageInfo messageInfo = null;

                    try {

                        // Any exception from the lookup or the invoke call is rethrown unchecked,
                        // with the class name attached.
                        messageInfo = (RawMessageInfo) LiteMessage.instanceFor(clazz.asSubclass(LiteMessage.class)).invoke(3);
                    } catch (Exception ex) {

                        throw new RuntimeException("Unable to get message info for " + clazz.getName(), ex);
                    }
                    return messageInfo;
                }

                // Classes that are not LiteMessage end here; the null return is reached only if
                // failArgument returns normally.
                Checks.failArgument("Unsupported message type: " + clazz.getName());
                return null;
            }
            default:
                // With a nonzero type, isSupported always answers false, so reaching this means it
                // was not consulted.
                throw new IllegalStateException("This should never be called.");
        }
    }
}
