/*
 * Pairs SharedPreferences with a set of keys; prefs must be non-null, but keys is not checked.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.Objects;
import java.util.Set;

public final class PreferenceSnapshot {
   public final SharedPreferences prefs;
   public final Set keys;

   public PreferenceSnapshot(SharedPreferences prefs, Set keys) {
      Objects.requireNonNull(prefs);
      this.prefs = prefs;
      this.keys = keys;
   }
}
