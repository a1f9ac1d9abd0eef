package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Keys that identify the app to an API. */
public final class KeyUtils {
    private KeyUtils() {
    }

    /**
     * The SHA-1 digest of the app's signing certificate as upper-case hex pairs, or null when the
     * package or its signature cannot be read.
     */
    public static String computeKey(ContextHolder holder) {
        holder.ensureActive();
        try {
            PackageInfo info = holder.context.getPackageManager()
                    .getPackageInfo(holder.identity.packageName, PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return null;
            }
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(signatures[0].toByteArray());
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02X", b & 255));
            }
            return hex.toString();
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            return null;
        }
    }
}
