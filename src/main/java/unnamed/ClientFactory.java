package unnamed;

import android.content.Context;

/**
 * The player's renderer factory: it makes the renderers from the application context with the
 * codec settings of config (codec selection, fallback, adapter mode).
 */
public final class ClientFactory {
    public final Context context;
    public final ConfigBuilder config;

    public ClientFactory(Context context, ConfigBuilder config) {
        this.context = context;
        this.config = config;
    }
}
