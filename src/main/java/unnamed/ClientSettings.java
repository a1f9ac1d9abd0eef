package unnamed;

import android.os.Looper;

/** Settings of an API client: the looper its callbacks run on; DEFAULT uses the main looper. */
public final class ClientSettings {
    public static final ClientSettings DEFAULT = new ClientSettings(null);

    public final Looper looper;

    public ClientSettings(Looper looper) {
        this.looper = looper;
    }

    public Looper getLooper() {
        return looper != null ? looper : Looper.getMainLooper();
    }
}
