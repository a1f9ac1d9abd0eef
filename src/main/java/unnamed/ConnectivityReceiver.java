package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Receives connectivity changes and has the network type read again for its listener. */
public final class ConnectivityReceiver extends BroadcastReceiver {
    public final Object listener;
    public final byte kind;

    public ConnectivityReceiver(Object listener, byte kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        new TimeoutTask(this, context, (byte) 7).run();
    }
}
