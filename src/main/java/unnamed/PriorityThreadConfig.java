package unnamed;

import android.os.StrictMode;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Makes numbered threads that run their task at the given priority and, when one is set, under
 * the given StrictMode thread policy (TaskRunnable kind 17).
 */
public final class PriorityThreadConfig implements ThreadFactory {
    public final String namePrefix;
    public final int priority;
    public final StrictMode.ThreadPolicy threadPolicy;
    public final AtomicLong threadCount = new AtomicLong();

    public PriorityThreadConfig(String namePrefix, int priority, StrictMode.ThreadPolicy threadPolicy) {
        this.namePrefix = namePrefix;
        this.priority = priority;
        this.threadPolicy = threadPolicy;
    }

    @Override
    public Thread newThread(Runnable task) {
        return new Thread(new TaskRunnable(this, task, (byte) 17),
                namePrefix + " Thread #" + threadCount.getAndIncrement());
    }
}
