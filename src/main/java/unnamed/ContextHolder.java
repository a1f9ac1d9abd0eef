/*
 * Keeps the application context, falling back to the given context when it has none, and reads the
 * package name and version name once, at construction. The deleted flag is atomic, so any thread
 * can mark the holder deleted, and from then on ensureActive throws.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.concurrent.atomic.AtomicBoolean;

/** The application context with the app's identity (package name and version); unusable once deleted. */
public class ContextHolder {
    public final Context context;
    public final Identity identity;
    public final AtomicBoolean deleted = new AtomicBoolean();

    public static final class Identity {
        public final String packageName;
        public final String packageVersion;

        public Identity(String packageName, String packageVersion) {
            this.packageName = packageName;
            this.packageVersion = packageVersion;
        }
    }

    public ContextHolder(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // The version stays empty when the package lookup fails with NameNotFoundException.
        String version = "";
        try {
            PackageInfo info = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0);
            // String.valueOf turns a null versionName into the text "null".
            version = String.valueOf(info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
        }
        this.identity = new Identity(this.context.getPackageName(), version);
    }

    public void ensureActive() {
        if (deleted.get()) {
            throw new IllegalStateException("ContextHolder was deleted");
        }
    }
}
