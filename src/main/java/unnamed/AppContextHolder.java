package unnamed;

import android.content.Context;

/**
 * Provides the application context that a component graph was created with.
 */
public final class AppContextHolder implements ValueProvider {
    public final Context context;

    public AppContextHolder(Context context) {
        if (context == null) {
            throw new NullPointerException("context cannot be null");
        }
        this.context = context;
    }

    @Override
    public final Object get() {
        return context;
    }
}
