package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Load-state holder for text processing: callbacks registered while loading wait in pending and
 * are flushed on the main handler once the state is known; also queues work for that handler.
 * States: 0 loading, 1 loaded, 2 failed, 3 not started.
 */
public final class EventQueue {
    private static volatile EventQueue instance;

    public final ReadWriteLock lock = new ReentrantReadWriteLock();
    public final ArrayList pending = new ArrayList();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public volatile int state = 3;
    public PlayerState options;
    public PaintGlyphChecker config;

    public static EventQueue getInstance() {
        if (instance == null) {
            synchronized (EventQueue.class) {
                if (instance == null) {
                    instance = new EventQueue();
                }
            }
        }
        return instance;
    }

    public int loadState() {
        lock.readLock().lock();
        try {
            return state;
        } finally {
            lock.readLock().unlock();
        }
    }

    /** No glyph set is bundled, so the requested range passes through unchanged. */
    public CharSequence process(CharSequence text, int start, int end) {
        return text;
    }

    public void register(ReloadCallback callback) {
        lock.writeLock().lock();
        try {
            if (state == 1 || state == 2) {
                handler.post(new FlushTask(java.util.Collections.singletonList(callback), state, null));
            } else {
                pending.add(callback);
            }
        } finally {
            lock.writeLock().unlock();
        }
    }

    public void postError(Throwable error) {
        ArrayList callbacks = new ArrayList();
        lock.writeLock().lock();
        try {
            state = 2;
            callbacks.addAll(pending);
            pending.clear();
        } finally {
            lock.writeLock().unlock();
        }
        handler.post(new FlushTask(callbacks, state, error));
    }

    public void enqueue(Runnable task) {
        handler.post(task);
    }
}
