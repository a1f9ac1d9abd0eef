package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

/**
 * Keeps the current network type and tells its listeners, on the main thread, when it changes.
 * executor runs the telephony callbacks that tell 5G apart from 4G.
 */
public final class TelephonyCallbackHost {
    /** Told the new network type code. */
    public interface Listener {
        void onNetworkTypeChanged(int networkType);
    }

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Executor executor = mainHandler::post;
    public final CopyOnWriteArrayList<WeakReference<Listener>> listeners = new CopyOnWriteArrayList<>();
    public int networkType;

    public void addListener(Listener listener) {
        listeners.add(new WeakReference<>(listener));
        int type;
        synchronized (this) {
            type = networkType;
        }
        mainHandler.post(() -> listener.onNetworkTypeChanged(type));
    }

    public void onNetworkTypeChanged(int type) {
        synchronized (this) {
            if (networkType == type) {
                return;
            }
            networkType = type;
        }
        for (WeakReference<Listener> reference : listeners) {
            Listener listener = reference.get();
            if (listener != null) {
                listener.onNetworkTypeChanged(type);
            } else {
                listeners.remove(reference);
            }
        }
    }

    /** The telephony callback could not be used; type is the network type to fall back to. */
    public void onError(int type) {
        onNetworkTypeChanged(type);
    }
}
