package unnamed;

import android.os.RemoteException;

import java.util.concurrent.Executor;

/**
 * Client of a Play services API: runs built calls against its connected service on its executor;
 * each call's pending result comes back as a PendingTask.
 */
public class RemoteClient {
    public final ServiceClient service;
    public final Executor executor;

    public RemoteClient(ServiceClient service, Executor executor) {
        this.service = service;
        this.executor = executor;
    }

    /** Runs the call (type 0 reads, 1 writes) against the connected service; a remote failure fails it with its status. */
    public PendingTask runCall(int type, CallBuilder.Call call) {
        TaskSource source = new TaskSource();
        executor.execute(() -> {
            try {
                if (!service.isConnected()) {
                    throw new RemoteException("The service is not connected.");
                }
                call.action.accept(service, source);
            } catch (RemoteException e) {
                source.fail(new StatusException(ApiTask.toStatus(e)));
            } catch (RuntimeException e) {
                source.fail(e);
            }
        });
        return source.task;
    }

    /** Sends one value alone, as a write call. */
    public PendingTask sendValue(String value) {
        CallBuilder builder = CallBuilder.builder();
        builder.action = new ObjectAction(value, (byte) 0);
        return runCall(1, builder.build());
    }
}
