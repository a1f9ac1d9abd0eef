package unnamed;

import android.content.Context;

/** Gives the AppOps holder for a context, made once for the application context. */
public final class AppOpsProvider {
    private static AppOpsHolder holder;

    private AppOpsProvider() {
    }

    public static synchronized AppOpsHolder get(Context context) {
        if (holder == null) {
            holder = new AppOpsHolder(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return holder;
    }
}
