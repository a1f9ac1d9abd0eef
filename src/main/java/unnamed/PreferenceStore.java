package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.gallatec.qualera.AppController;

/**
 * The app's settings file. Its name follows keyPrefix (product short name and version, set when
 * the configuration loads), so each product version keeps its own settings; the instance is made
 * again when the prefix changes.
 */
public final class PreferenceStore {
    public static String keyPrefix = "";
    private static PreferenceStore instance;

    public final String name;
    public final SharedPreferences prefs;
    public final SharedPreferences.Editor editor;

    public PreferenceStore(Context context, String name) {
        this.name = name;
        this.prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        this.editor = prefs.edit();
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
