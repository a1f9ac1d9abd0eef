/*
 * WebView whose behaviour depends on which constructor built it: the code-only constructor sets
 * mode 0, and the attribute-set constructor sets mode 1.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public final class TouchWebView extends WebView {
    public final byte mode;

    public TouchWebView(Context context) {
        super(context);
        mode = 0;
    }

    public TouchWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mode = 1;
    }

    @Override
    public boolean onCheckIsTextEditor() {
        // Mode 0 always reports itself as a text editor; mode 1 defers to WebView.
        switch (this.mode) {
            case 0: return true;
        }
        return super.onCheckIsTextEditor();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Mode 1 lets WebView handle the touch but returns false, reporting the event as not
        // consumed; mode 0 returns WebView's own answer.
        switch (this.mode) {
            case 1: {
                super.onTouchEvent(ev);
                return false;
            }
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean performClick() {
        switch (this.mode) {
            // Clicks work the same way: the click still runs, but mode 1 reports false.
            case 1: {
                super.performClick();
                return false;
            }
        }
        return super.performClick();
    }
}
