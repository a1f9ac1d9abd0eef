package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.SettableFuture;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutorService;

/**
 * The client of a Play services API together with the executor its background work runs on;
 * calls come back as ListenableFutures.
 */
public final class ApiClient {
    public final RemoteClient client;
    public final ListeningExecutorService executor;

    public ApiClient(RemoteClient client, ExecutorService executor) {
        this.client = client;
        this.executor = MoreExecutors.listeningDecorator(executor);
    }

    /** Runs the work on the client's executor. */
    public ListenableFuture submit(Callable work) {
        return executor.submit(work);
    }

    /** A call's pending result as a ListenableFuture: a future is kept, a Play services task is followed. */
    public static ListenableFuture wrap(Object call) {
        if (call instanceof ListenableFuture) {
            return (ListenableFuture) call;
        }
        SettableFuture future = SettableFuture.create();
        if (call instanceof PendingTask) {
            ((PendingTask) call).addCallback(done -> {
                if (done.isCanceled()) {
                    future.setException(new CancellationException("The call was cancelled."));
                } else if (done.isSuccessful()) {
                    future.set(done.getResult());
                } else {
                    future.setException(done.getException());
                }
            });
            return future;
        }
        Task task = (Task) call;
        task.addOnCompleteListener(MoreExecutors.directExecutor(), done -> {
            if (done.isCanceled()) {
                future.setException(new CancellationException("The call was cancelled."));
            } else if (done.isSuccessful()) {
                future.set(done.getResult());
            } else {
                future.setException(done.getException());
            }
        });
        return future;
    }
}
