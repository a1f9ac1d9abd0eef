/*
 * Base for typeface load callbacks: subclasses take the loaded Typeface, and postFailure hands the
 * failure code to a FailureRunnable on the main thread.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;

public abstract class TypefaceLoadCallback {
    public final void postFailure(int i) {
        new Handler(Looper.getMainLooper()).post(new FailureRunnable(this, i, (byte) 0));
    }

    public abstract void onFontRetrieved(Typeface typeface);

    public void onFontRetrievalFailed(int i) {
    }
}
