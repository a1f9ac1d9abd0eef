package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * A dialog that shows an HTML page under a title, with a Share button that offers a plain-text
 * form of the page to other apps.
 */
public class HtmlDialog extends Dialog {

    public HtmlDialog(Context context) {
        super(context);
    }

    public void show(String html, String shareText, String title) {
        Context context = getContext();
        LinearLayout contentView = new LinearLayout(context);
        contentView.setOrientation(LinearLayout.VERTICAL);
        WebView webView = new WebView(context);
        webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
        contentView.addView(webView);
        Button shareButton = new Button(context);
        shareButton.setText("Share");
        shareButton.setOnClickListener(view -> AppUtils.shareText(context, shareText));
        contentView.addView(shareButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setTitle(title);
        setContentView(contentView);
        show();
    }
}
