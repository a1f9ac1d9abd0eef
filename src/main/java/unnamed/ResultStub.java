package unnamed;

import android.os.Binder;
import android.os.Parcel;

/**
 * The binder handed to a remote service with a request (DbRecord.accept): the service answers on
 * it, and each answer goes to the sink together with the caller's flag configuration.
 */
public final class ResultStub extends Binder {
    public final ResultSink sink;
    public final FlagBuilder flags;

    public ResultStub(ResultSink sink, FlagBuilder flags) {
        this.sink = sink;
        this.flags = flags;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        if (code > LAST_CALL_TRANSACTION) {
            return false;
        }
        sink.onReply(code, data, this.flags);
        return true;
    }
}
