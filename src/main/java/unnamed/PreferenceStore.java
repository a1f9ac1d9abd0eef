package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;

import com.gallatec.qualera.AppController;
import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;

import java.util.Arrays;

/**
 * The app's settings file. Its name follows keyPrefix (product short name and version, set when
 * the configuration loads), so each product version keeps its own settings; the instance is made
 * again when the prefix changes.
 * Built with a kind, it is a part of the event transport instead: kind 16 finds the backend
 * factories that the manifest names, kind 17 provides the backend registry (from the context and
 * creation-context providers) and kind 27 the event store (from its database helper).
 */
public final class PreferenceStore implements ValueProvider {
    public static String keyPrefix = "";
    private static PreferenceStore instance;

    public final String name;
    public final SharedPreferences prefs;
    public final SharedPreferences.Editor editor;
    public final byte kind;
    public final Object primary;
    public final Object secondary;

    public PreferenceStore(Context context, String name) {
        this.kind = 0;
        this.primary = context;
        this.secondary = null;
        this.name = name;
        this.prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        this.editor = prefs.edit();
    }

    public PreferenceStore(Context context, byte kind) {
        this(context, null, kind);
    }

    public PreferenceStore(Object primary, Object secondary, byte kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.name = null;
        this.prefs = null;
        this.editor = null;
    }

    @Override
    public Object get() {
        if (kind == 17) {
            return new l31((Context) ((ValueProvider) primary).get(), (DefaultEntry) ((ValueProvider) secondary).get());
        }
        return new DataStore((SQLiteOpenHelper) ((ValueProvider) primary).get(), Clock.DEFAULT, StoreConfig.DEFAULT);
    }

    /**
     * Kind 16: the factory of the named backend. The transport's discovery service lists each
     * factory class under "backend:" + its class name, with the backend names it serves; null when
     * none serves the name or the class can't be made.
     */
    public final CctBackendFactory getFactory(String backendName) {
        Context context = (Context) primary;
        try {
            Bundle metadata = context.getPackageManager().getServiceInfo(new ComponentName(context, TransportBackendDiscovery.class),
                    PackageManager.GET_META_DATA).metaData;
            if (metadata == null) {
                return null;
            }
            for (String key : metadata.keySet()) {
                if (key.startsWith("backend:") && Arrays.asList(String.valueOf(metadata.get(key)).split(",")).contains(backendName)) {
                    return (CctBackendFactory) Class.forName(key.substring(8)).getDeclaredConstructor().newInstance();
                }
            }
        } catch (PackageManager.NameNotFoundException | ReflectiveOperationException e) {
            return null;
        }
        return null;
    }

    public static synchronized PreferenceStore getInstance() {
        String name = keyPrefix.length() == 0 ? "app_settings" : keyPrefix + "_settings";
        if (instance == null || !instance.name.equals(name)) {
            instance = new PreferenceStore(AppController.getInstance(), name);
        }
        return instance;
    }

    /** The stored string, or "" when the key is absent. */
    public final String getString(String key) {
        return prefs.getString(key, "");
    }

    public final int readInt(String key) {
        return prefs.getInt(key, 0);
    }

    public final void putString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public final void putInt(int value, String key) {
        editor.putInt(key, value);
        editor.commit();
    }

    /** Stores the value under its own type: a Boolean, Integer, Long or Float, else its text. */
    public final void put(String key, Object value) {
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.commit();
    }

    public final void remove(String key) {
        editor.remove(key);
        editor.commit();
    }

    /**
     * Reads the stored preference for key, or all stored preferences when key is null. The read
     * finishes at once, so the continuation is never suspended.
     */
    public final Object loadPreference(Object key, ContinuationCallback continuation) {
        java.util.Map<String, ?> all = prefs.getAll();
        return key == null ? all : all.get(String.valueOf(key));
    }
}
