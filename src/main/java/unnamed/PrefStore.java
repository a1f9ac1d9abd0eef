package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The private preferences file of a named store; LOCK guards reads and writes across stores. */
public final class PrefStore {
    public static final Object LOCK = new Object();
    public final SharedPreferences preferences;

    public PrefStore(Context context, String name) {
        this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
