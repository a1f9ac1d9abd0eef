package unnamed;

import android.os.Parcel;

/** Receives the reply that a remote service sends back to a ResultStub. */
public interface ResultSink {
    void onReply(int code, Parcel data, FlagBuilder flags);
}
