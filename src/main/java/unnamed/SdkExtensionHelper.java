/*
 * Shared instance reporting the platform SDK extension version for extension id 1000000.
 */
package unnamed;

import android.os.ext.SdkExtensions;

public final class SdkExtensionHelper {
    public static final SdkExtensionHelper instance = new SdkExtensionHelper();

    public final int getSdkExtensionVersion() {
        return SdkExtensions.getExtensionVersion(1000000);
    }
}
