package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * Kind 4: on the setup's loading executor, builds its component graph and hands the runtime's data
 * to the observer, or the failure to its onError; the executor is shut down after either.
 */
public final class LoaderTask implements Runnable {
    public final EmojiCompatSetup setup;
    public final BaseObserver observer;
    public final ThreadPoolExecutor executor;
    public final byte kind;

    public LoaderTask(EmojiCompatSetup setup, BaseObserver observer, ThreadPoolExecutor executor, byte kind) {
        this.setup = setup;
        this.observer = observer;
        this.executor = executor;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            ServiceBundle bundle = (ServiceBundle) setup.createEmojiConfig().recordProvider.get();
            observer.onSubscribe(bundle.data);
        } catch (Throwable error) {
            observer.onError(error);
        } finally {
            executor.shutdown();
        }
    }
}
