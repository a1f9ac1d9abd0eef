package unnamed;

import android.content.Context;

/** The context AppOps checks are made through. */
public final class AppOpsHolder {
    public final Context context;

    public AppOpsHolder(Context context) {
        this.context = context;
    }
}
