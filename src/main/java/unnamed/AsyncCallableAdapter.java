package unnamed;

import com.google.common.util.concurrent.AsyncCallable;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Callable;

/** Runs a plain Callable as an AsyncCallable: its value comes back as an already finished future. */
public final class AsyncCallableAdapter implements AsyncCallable<Object> {
    public final Callable<?> callable;

    public AsyncCallableAdapter(Callable<?> callable) {
        this.callable = callable;
    }

    @Override
    public ListenableFuture<Object> call() throws Exception {
        return Futures.immediateFuture(callable.call());
    }
}
