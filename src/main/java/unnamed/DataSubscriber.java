/*
 * Bridges a data source to the EventQueue held by ObserverHolder: errors are passed straight to
 * the queue. On subscription the source is stored and a DefaultEntry is built from it with the
 * queue's options and config. The queue is then moved to state 1 and its pending items are
 * flushed.
 */
package unnamed;

import android.os.Build;

import java.util.ArrayList;
import java.util.concurrent.locks.ReadWriteLock;

public final class DataSubscriber extends BaseObserver {
    public final ObserverHolder holder;

    public DataSubscriber(ObserverHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onError(Throwable th) {
        EventQueue eventQueue = (EventQueue) this.holder.queue;
        eventQueue.postError(th);
    }

    @Override
    public final void onSubscribe(DataSeries dataSeries) {
        ObserverHolder observerHolder = this.holder;
        observerHolder.source = dataSeries;
        EventQueue eventQueue = (EventQueue) observerHolder.queue;
        // API 34 (UPSIDE_DOWN_CAKE) and later use ApiCompat.create(); older releases use
        // AppUtils2.createLegacy().
        observerHolder.entry = new DefaultEntry((DataSeries) observerHolder.source,
                eventQueue.options,
                eventQueue.config,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE ? ApiCompat.create() : AppUtils2.createLegacy());
        EventQueue eventQueue2 = (EventQueue) observerHolder.queue;
        ArrayList arrayList = new ArrayList();
        ReadWriteLock reentrantReadWriteLock = eventQueue2.lock;
        // The state change and the draining of pending happen together under the write lock; the
        // FlushTask is posted after unlocking with a copy of the drained items.
        reentrantReadWriteLock.writeLock().lock();
        try {
            eventQueue2.state = 1;
            arrayList.addAll(eventQueue2.pending);
            eventQueue2.pending.clear();
        } finally {
            reentrantReadWriteLock.writeLock().unlock();
        }
        eventQueue2.handler.post(new FlushTask(arrayList, eventQueue2.state, null));
    }
}
