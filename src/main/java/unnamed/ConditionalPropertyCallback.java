package unnamed;

import android.os.Bundle;

/** Receives the conditional user properties a query found, or null when the query did not run. */
public interface ConditionalPropertyCallback {
    void onResult(Bundle properties);
}
