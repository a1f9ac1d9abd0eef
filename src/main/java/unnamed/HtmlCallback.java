package unnamed;

import android.webkit.ValueCallback;

import com.google.gson.Gson;

/** Receives the chat page's HTML from the web view (a JSON string) and hands it to the page's listener. */
public final class HtmlCallback implements ValueCallback<String> {
    public final AppContext page;

    public HtmlCallback(AppContext page) {
        this.page = page;
    }

    @Override
    public void onReceiveValue(String value) {
        String html = value == null || "null".equals(value) ? "" : new Gson().fromJson(value, String.class);
        if (page.listener != null) {
            page.listener.onResult(html);
        }
    }
}
