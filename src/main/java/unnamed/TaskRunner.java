package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * Runs a Supplier on a background thread and hands its value to a Consumer on the main thread
 * (TaskRunnable kind 6, then kind 8).
 */
public final class TaskRunner {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Handler handler = mainHandler;
    public static final ExecutorService executor = Executors.newCachedThreadPool();
    /** Database writes run one after the other, in the order they were given. */
    public static final ExecutorService serialExecutor = Executors.newSingleThreadExecutor();

    private TaskRunner() {
    }

    public static Future<?> execute(Supplier task, Consumer callback) {
        return executor.submit(new TaskRunnable(task, callback, (byte) 6));
    }

    public static Future<?> run(Supplier task, Consumer callback) {
        return execute(task, callback);
    }

    public static Future<?> runAsync(Supplier task, Consumer callback) {
        return execute(task, callback);
    }

    public static Future<?> submit(Supplier task, Consumer callback) {
        return execute(task, callback);
    }

    public static Future<?> runBatch(Supplier task, Consumer callback) {
        return serialExecutor.submit(new TaskRunnable(task, callback, (byte) 6));
    }
}
