/*
 * Sends the base class's dynamicMethod, and invoke as well, to the subclass's dispatch, and wraps
 * the base registry that keeps one default instance per message class.
 */
package unnamed;

/** A generated message whose generated code answers dispatch(n) in place of dynamicMethod(n). */
public abstract class LiteMessage extends GeneratedMessageBase {
    public abstract Object dispatch(int method);

    @Override
    public final Object dynamicMethod(int method) {
        return dispatch(method);
    }

    public final Object invoke(int method) {
        return dispatch(method);
    }

    public static void register(Class<? extends LiteMessage> messageClass, LiteMessage defaultInstance) {
        GeneratedMessageBase.registerDefaultInstance(messageClass, defaultInstance);
    }

    /**
     * The cast expects that the registered instance is a LiteMessage, which register's signature
     * guarantees for instances stored through it.
     */
    public static LiteMessage instanceFor(Class<? extends LiteMessage> messageClass) {
        return (LiteMessage) GeneratedMessageBase.defaultInstanceOf(messageClass);
    }
}
