/*
 * Redirect action that launches a stored intent from a Google API activity, expecting a result
 * under request code 2.
 */
package unnamed;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiActivity;

public final class IntentStarter extends RedirectAction {
    public final Intent intent;
    public final GoogleApiActivity activity;
    public IntentStarter(final Intent intent, final GoogleApiActivity activity) {
        this.intent = intent;
        this.activity = activity;
    }
    
    @Override
    public final void redirect() {
        final Intent intent = this.intent;
        // With no intent, redirect does nothing.
        if (intent != null) {
            this.activity.startActivityForResult(intent, 2);
        }
    }
}
