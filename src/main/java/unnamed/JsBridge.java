/*
 * Exposes postMessage to WebView JavaScript and forwards each message to the main thread as a
 * SubscriptionAction tied to this bridge.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

public final class JsBridge {

  public BaseTextHelper bridge;

  @JavascriptInterface
  public void postMessage(String message) {
    // JavaScript calls arrive off the UI thread, so hand the message to the main looper.
    Handler handler = new Handler(Looper.getMainLooper());
    handler.post(new SubscriptionAction(this, message, (byte)11, false));
  }
}
