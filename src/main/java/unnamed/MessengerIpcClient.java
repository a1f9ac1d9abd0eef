/*
 * Lazily creates one shared client that queues QueueItem messages on a MessageQueue and returns
 * each item's completion task. The singleton owns a one-thread scheduled executor and the
 * application context. The state field acts as a count: getMaxPayloadSize maps it to a size, and
 * release steps it down.
 */
package unnamed;

import android.content.Context;
import android.os.HandlerThread;
import android.util.Log;

import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class MessengerIpcClient
{

    /**
     * Built on the first getInstance call and reused afterwards.
     */
    public static MessengerIpcClient instance;

    /**
     * appContext also serves as the lock object in release.
     */
    public Object appContext, queue;

    public Object executor;

    public int state;

    public MessengerIpcClient(
        final int code
        , final String cipher_type
        , final int key_format, final ArrayList names
        , final byte[] settings
    ) {

        super();

        this.appContext = cipher_type;
        this.state = key_format;
        this.executor = names == null ? Collections.EMPTY_LIST : Collections.unmodifiableList (names);
        this.queue = settings;
    }

    /**
     * Synchronized on the class, so concurrent first calls build only one instance; it keeps the
     * application context rather than the caller's, and starts state at 1.
     */
    public static synchronized MessengerIpcClient getInstance(final Context gContext) {
        MessengerIpcClient messageQueue = MessengerIpcClient.instance;
        if (messageQueue == null) {
            ScheduledExecutorService scheduledExecutorService = Executors.unconfigurableScheduledExecutorService(
                Executors.newScheduledThreadPool(1, new NamedThreadFactory("MessengerIpcClient")));
            messageQueue = new MessengerIpcClient();
            messageQueue.queue = new MessageQueue(messageQueue);
            messageQueue.state = 1;
            messageQueue.executor = scheduledExecutorService;
            messageQueue.appContext = gContext.getApplicationContext();
            MessengerIpcClient.instance = messageQueue;
        }
        return messageQueue;
    }

    /**
     * Only states 3 and 2 map to a size, 512 and 2048; every other value, including the starting
     * 1, gives 0.
     */
    public final int getMaxPayloadSize() {
        switch (this.state) {
            default: {
                return 0;
            }
            case 3: {
                return 512;
            }
            case 2: {
                return 2048;
            }
        }
    }

    public final void release() {
        Object appContext = this.appContext;
        synchronized (appContext) {
            // Calling release when state is already 0 throws IllegalStateException; the count is
            // lowered under the lock on appContext.
            Preconditions.checkState(this.state > 0);
            --this.state;
            int remaining = this.state;
            if (remaining == 0) {
                HandlerThread handlerThread = this.queue instanceof HandlerThread ? (HandlerThread) this.queue : null;
                if (handlerThread != null) {
                    handlerThread.quit();
                    this.queue = null;
                    this.executor = null;
                }
            }
        }
    }

    public final synchronized PendingTask send(QueueItem queueItem) {
        if (Log.isLoggable("MessengerIpcClient", Log.DEBUG)) {
            Log.d("MessengerIpcClient", "Queueing " + queueItem.toString());
        }
        // If the current queue refuses the item, a new MessageQueue replaces it and takes the item
        // instead.
        if (!((MessageQueue)this.queue).enqueue(queueItem)) {
            this.queue = new MessageQueue(this);
            ((MessageQueue)this.queue).enqueue(queueItem);
        }
        // The returned task belongs to the item itself, so callers wait on it rather than on the
        // queue.
        return queueItem.completion.task;
    }

    // default constructor
    public MessengerIpcClient() {
        super();
    }
}
