/*
 * Forwards queue commands to the target object cast as a ConfigItem. Each command calls
 * ensureInitialized first, so none reaches the target before initialization.
 */
package unnamed;

public final class QueueController extends AbstractMessageBuilder {

    public final void cancelAll() {
        ensureInitialized();
        ((ConfigItem)target).cancelAll();
    }

    public final void pause() {
        ensureInitialized();
        ((ConfigItem)target).pause();
    }

    public final void resume() {
        ensureInitialized();
        ((ConfigItem)target).resume();
    }

    public final void flushQueue() {
        ensureInitialized();
        ((ConfigItem)target).flushQueue();
    }

    public QueueController(GeneratedMessageBase message) {
        super(message);
    }
}
