package unnamed;

import android.content.Intent;

/** An intent handed to a bound service, with the completion set once the service has handled it. */
public final class PendingRequest {
    public final Intent intent;
    public final TaskSource completion = new TaskSource();

    public PendingRequest(Intent intent) {
        this.intent = intent;
    }
}
