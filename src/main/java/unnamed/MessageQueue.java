package unnamed;

import java.util.ArrayDeque;

/**
 * The requests waiting on one connection of a messaging client, in order; once the connection
 * is closed it takes no more and the client opens a new one.
 */
public final class MessageQueue {
    public final MessengerIpcClient client;
    public final ArrayDeque<QueueItem> pending = new ArrayDeque<>();
    public boolean closed;

    public MessageQueue(MessengerIpcClient client) {
        this.client = client;
    }

    public synchronized boolean enqueue(QueueItem item) {
        if (closed) {
            return false;
        }
        pending.add(item);
        return true;
    }
}
