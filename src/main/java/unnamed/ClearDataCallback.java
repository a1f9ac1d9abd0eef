/*
 * A WebView value callback. When it receives a non-empty string, it dispatches that string wrapped
 * in a ValueWrapper. Either way, it then clears the chat items, runs the page's ClearAll script
 * and calls the owner's onClose.
 */
package unnamed;

import android.webkit.ValueCallback;

import java.util.regex.Pattern;

public final class ClearDataCallback implements ValueCallback {
    public final AppContext owner;

    public ClearDataCallback(AppContext owner) {
        this.owner = owner;
    }

    @Override
    public final void onReceiveValue(Object t) {
        String filesUrl = (String) t;
        if (filesUrl != null && !filesUrl.isEmpty()) {
            Pattern compile = PatternHolder.PATTERN;
            new DispatchHolder(new ValueWrapper(filesUrl), (byte) 5).startBackgroundTask();
        }
        final AppContext context = owner;
        context.chat.messages.clear();
        context.webView.loadUrl("javascript:ClearAll()");
        context.onClose.run();
    }
}
