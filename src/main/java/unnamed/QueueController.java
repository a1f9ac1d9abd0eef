/*
 * Forwards queue commands to the message being built, cast as a ConfigItem. Each command calls
 * ensureMutable first, so none changes a message that was already built.
 */
package unnamed;

public final class QueueController extends AbstractMessageBuilder {

    public final void cancelAll() {
        ensureMutable();
        ((ConfigItem)message).cancelAll();
    }

    public final void pause() {
        ensureMutable();
        ((ConfigItem)message).pause();
    }

    public final void resume() {
        ensureMutable();
        ((ConfigItem)message).resume();
    }

    public final void flushQueue() {
        ensureMutable();
        ((ConfigItem)message).flushQueue();
    }

    public QueueController(GeneratedMessageBase message) {
        super(message);
    }
}
