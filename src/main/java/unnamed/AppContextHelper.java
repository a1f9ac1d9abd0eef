package unnamed;

import android.content.Context;
import android.os.PowerManager;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * One class serving several roles picked by kind. Kind 7 keeps the study plan's classroom config
 * and chosen subjects; kind 14 holds the player's wake lock; kind 21 is one value node of a
 * printed field list; kind 9 is a subject list read from a JSON file; kind 30 evaluates script
 * values in a scope.
 */
public final class AppContextHelper {
    public final byte kind;
    public final Object target;
    public Object subjects;
    public Object config;
    public Object wakeLock;
    public Object next;
    public Object value;
    public Object items;

    public AppContextHelper(byte kind, boolean flag) {
        this.kind = kind;
        this.target = null;
    }

    public AppContextHelper(Context context, byte kind) {
        this.kind = kind;
        this.target = context;
    }

    /** A subject list: the JSON array of names in the text. */
    public AppContextHelper(String json) {
        this.kind = 9;
        this.target = json;
        ArrayList list = new Gson().fromJson(json, ArrayList.class);
        this.items = list != null ? list : new ArrayList();
    }

    /** The study plan saved under "__usertimetable__", or null when none was saved. */
    public static DayEntryIndex loadSavedPlan() {
        String json = PreferenceStore.getInstance().prefs.getString("__usertimetable__", "");
        if (json.length() == 0) {
            return null;
        }
        List days = new Gson().fromJson(json, ArrayList.class);
        return new DayEntryIndex(days);
    }

    /**
     * Holds the wake lock while playback is enabled and should stay awake, and releases it
     * otherwise; the lock is made on first need.
     */
    public void updateWakeLock(boolean enabled, boolean stayAwake) {
        if (enabled && stayAwake && this.wakeLock == null) {
            PowerManager powerManager = (PowerManager) ((Context) this.target).getSystemService(Context.POWER_SERVICE);
            if (powerManager == null) {
                return;
            }
            PowerManager.WakeLock lock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "ExoPlayer:WakeLockManager");
            lock.setReferenceCounted(false);
            this.wakeLock = lock;
        }
        PowerManager.WakeLock lock = (PowerManager.WakeLock) this.wakeLock;
        if (lock == null) {
            return;
        }
        if (enabled && stayAwake) {
            lock.acquire();
        } else {
            lock.release();
        }
    }

    /** The value of the script value in the scope; a missing value is undefined. */
    public ScriptValue evaluate(DataSeries scope, ScriptValue node) {
        if (node == null) {
            return ScriptValue.UNDEFINED;
        }
        return node.toPrimitive();
    }
}
