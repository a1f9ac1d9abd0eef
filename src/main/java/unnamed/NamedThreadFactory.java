package unnamed;

import android.os.Process;

import java.util.concurrent.ThreadFactory;

/**
 * Makes threads with a fixed name. Kind 0 threads run at background priority; kind 1 threads
 * use the default priority.
 */
public final class NamedThreadFactory implements ThreadFactory {
    public final String name;
    public final byte kind;

    public NamedThreadFactory(String name) {
        this(name, (byte) 1);
    }

    public NamedThreadFactory(String name, byte kind) {
        this.name = name;
        this.kind = kind;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Runnable body = kind == 0 ? () -> {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            runnable.run();
        } : runnable;
        return new Thread(body, name);
    }
}
