package unnamed;

import android.os.Bundle;

/**
 * The notification fields of a push message. A key "gcm.n.x" is also found under its older
 * spelling "gcm.notification.x".
 */
public final class PushParams {
    public final Bundle data;

    public PushParams(Bundle data) {
        this.data = new Bundle(data);
    }

    public String getString(String key) {
        Bundle bundle = this.data;
        if (!bundle.containsKey(key) && key.startsWith("gcm.n.")) {
            String oldKey = key.replace("gcm.n.", "gcm.notification.");
            if (bundle.containsKey(oldKey)) {
                key = oldKey;
            }
        }
        return bundle.getString(key);
    }

    /** True when the value is "1" or, ignoring case, "true". */
    public boolean getBoolean(String key) {
        String value = getString(key);
        return "1".equals(value) || Boolean.parseBoolean(value);
    }
}
