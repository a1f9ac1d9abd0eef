package unnamed;

import com.google.android.gms.common.ConnectionResult;

/** Told when a connection to a remote service fails, with the reason. */
public interface ConnectionFailedListener {
    void onConnectionFailed(ConnectionResult result);
}
