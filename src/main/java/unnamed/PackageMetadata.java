/*
 * Lazy caches of version numbers: each getter fills its field from PackageManager on its first
 * call and returns the stored value afterwards. The methods are synchronized on the instance, so
 * the check and the fill happen under one lock.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

/** Version facts about this app and Play services, read from the package manager once and kept. */
public final class PackageMetadata {
    public final Context context;
    public String appVersionCode;
    public String appVersionName;
    public int gmsVersionCode;

    public PackageMetadata(Context context) {
        this.context = context;
    }

    public synchronized String appVersionCode() {
        if (appVersionCode == null) {
            loadVersionInfo();
        }
        return appVersionCode;
    }

    public synchronized int gmsVersionCode() {
        // Zero doubles as not loaded, so a missing Play services package is looked up again on
        // every call.
        if (gmsVersionCode == 0) {
            PackageInfo info = packageInfo("com.google.android.gms");
            if (info != null) {
                gmsVersionCode = info.versionCode;
            }
        }
        return gmsVersionCode;
    }

    public synchronized void loadVersionInfo() {
        PackageInfo info = packageInfo(context.getPackageName());
        if (info != null) {
            appVersionCode = Integer.toString(info.versionCode);
            appVersionName = info.versionName;
        }
    }

    private PackageInfo packageInfo(String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package is logged and reported as null, which leaves the cached fields
            // unset.
            Log.w("FirebaseMessaging", "Failed to find package " + e);
            return null;
        }
    }
}
