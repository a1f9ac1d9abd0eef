package unnamed;

import android.content.Context;

/**
 * Provides the application context that a component graph was created with.
 */
public final class AppContextHolder extends ContextHolder implements ValueProvider {

    public AppContextHolder(Context context) {
        super(checkNotNull(context));
    }

    private static Context checkNotNull(Context context) {
        if (context == null) {
            throw new NullPointerException("context cannot be null");
        }
        return context;
    }

    @Override
    public final Object get() {
        return context;
    }
}
