/*
 * Combines several message-info sources into one. isSupported is true when any source supports the
 * class, and createMessageInfo uses the first such source in array order.
 */
package unnamed;

/** Asks its sources in order; the first that supports a message class describes it. */
public final class CompositeInfoSource implements MessageInfoSource {
    public MessageInfoSource[] sources;

    @Override
    public boolean isSupported(Class clazz) {
        for (MessageInfoSource source : sources) {
            if (source.isSupported(clazz)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public RawMessageInfo createMessageInfo(Class clazz) {
        for (MessageInfoSource source : sources) {
            if (source.isSupported(clazz)) {
                return source.createMessageInfo(clazz);
            }
        }
        // Reached only when no source supports the class.
        throw new UnsupportedOperationException("No factory is available for message type: " + clazz.getName());
    }
}
