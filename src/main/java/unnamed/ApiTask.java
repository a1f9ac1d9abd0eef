package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Status;

/**
 * One piece of work queued on a Play services API connection: the features it needs, whether it
 * can run, where it stands, how it runs against the connection and how failures reach its result.
 */
public abstract class ApiTask {
    /** The kind of work, given by the subclass. */
    public final int type;

    public ApiTask(int type) {
        this.type = type;
    }

    /** A remote failure as a status: code 19 (remote exception) with the exception's name and message. */
    public static Status toStatus(RemoteException ex) {
        StringBuilder message = new StringBuilder();
        message.append(ex.getClass().getSimpleName());
        message.append(": ");
        message.append(ex.getLocalizedMessage());
        return new Status(19, message.toString());
    }

    public abstract Feature[] getFeatures(ExecutionContext context);

    public abstract boolean isAvailable(ExecutionContext context);

    public abstract int getPosition(ExecutionContext context);

    public abstract void setStatusError(Status status);

    public abstract void setException(Exception ex);

    public abstract void onChanged(AppContextHelper helper, boolean value);

    public abstract void executeSafely(ExecutionContext context) throws DeadObjectException;
}
