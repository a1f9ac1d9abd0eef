package unnamed;

import android.content.Context;

import com.google.common.base.Supplier;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the stored session and its one load: the suppliers of the session, the API client and the
 * executor, the listeners told when a session is loaded, state flags (bit 6: listener added) and
 * the load in flight, set under lock.
 */
public final class SessionManager {
    public final Context context;
    public final Supplier sessionSupplier;
    public final Supplier apiClientSupplier;
    public final Supplier executorSupplier;
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
    public final Object lock = new Object();
    public int flags;
    public volatile ListenableFuture pendingFuture;

    public SessionManager(Context context, Supplier sessionSupplier, Supplier apiClientSupplier, Supplier executorSupplier) {
        this.context = context;
        this.sessionSupplier = sessionSupplier;
        this.apiClientSupplier = apiClientSupplier;
        this.executorSupplier = executorSupplier;
    }
}
