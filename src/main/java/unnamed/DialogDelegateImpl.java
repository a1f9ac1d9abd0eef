/*
 * Forwards a dialog's content, title, menu and lifecycle calls to an AppCompatDelegate made for
 * the dialog's context and window. Each setContentView first runs ensureSubDecor, so the support
 * action bar is requested and the window's decor view recorded before any content goes in.
 * create() runs at most once and applies themeResId, when set, before onCreate.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatCallback;
import androidx.appcompat.app.AppCompatDelegate;

/**
 * The dialog delegate: builds the AppCompat sub-decor inside the dialog's window and forwards
 * content, title and lifecycle calls to the AppCompat delegate of that window.
 */
public final class DialogDelegateImpl extends DialogDelegate {
    public final Context context;
    public final Window window;
    public final Object host;
    public final AppCompatDelegate appCompat;
    public final ContentCallback callbackWrapper = new ContentCallback();
    /**
     * Zero means create() sets no theme; it must be set before the first create(), since later
     * calls return early.
     */
    public int themeResId;
    public View subDecor;
    public ActionBar clock;
    /**
     * Guards create(), so a repeated call neither re-applies the theme nor calls onCreate twice.
     */
    public boolean created;

    public DialogDelegateImpl(Context context, Window window, AppCompatCallback callback, Object host) {
        this.context = context;
        this.window = window;
        this.host = host;
        this.appCompat = AppCompatDelegate.create(context, window, callback);
    }

    /** Tells the window's callback that the content changed. */
    public static final class ContentCallback {
        public void notifyContentChanged(Window.Callback callback) {
            if (callback != null) {
                callback.onContentChanged();
            }
        }
    }

    /** Builds the sub-decor once; the AppCompat delegate installs it when the action bar is set up. */
    public void ensureSubDecor() {
        // Once subDecor is set, later calls do nothing, so the action bar request and decor lookup
        // happen only once.
        if (subDecor == null) {
            appCompat.getSupportActionBar();
            subDecor = window.getDecorView();
        }
    }

    public void initActionBar() {
        ensureSubDecor();
        // The action bar is read after ensureSubDecor, so the AppCompat delegate has set it up by
        // then.
        clock = appCompat.getSupportActionBar();
    }

    @Override
    public void create() {
        if (created) {
            return;
        }
        created = true;
        if (themeResId != 0) {
            appCompat.setTheme(themeResId);
        }
        // Passes no saved state, so the dialog always starts fresh.
        appCompat.onCreate(null);
    }

    @Override
    public void destroy() {
        appCompat.onDestroy();
    }

    @Override
    public void installViewFactory() {
        appCompat.installViewFactory();
    }

    @Override
    public void invalidateOptionsMenu() {
        appCompat.invalidateOptionsMenu();
    }

    @Override
    public void setContentView(int layoutResID) {
        ensureSubDecor();
        appCompat.setContentView(layoutResID);
    }

    @Override
    public void setContentView(View view) {
        ensureSubDecor();
        appCompat.setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        ensureSubDecor();
        appCompat.setContentView(view, params);
    }

    @Override
    public void setTitle(CharSequence title) {
        appCompat.setTitle(title);
    }
}
