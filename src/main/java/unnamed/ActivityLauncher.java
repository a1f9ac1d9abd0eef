/*
 * Contract for starting an activity from an intent with a request code.
 */
package unnamed;

import android.content.Intent;

public interface ActivityLauncher {
   void launch(Intent intent, int requestCode);
}
