package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * What a dialog hands its content, title, menu and lifecycle to. The factory is the shared
 * serial executor that delegates use for work off the main thread.
 */
public abstract class DialogDelegate {
    public static final DelegateFactory factory = new DelegateFactory(null);

    public abstract void create();

    public abstract void destroy();

    public abstract void installViewFactory();

    public abstract void invalidateOptionsMenu();

    public abstract void setContentView(int layoutResID);

    public abstract void setContentView(View view);

    public abstract void setContentView(View view, ViewGroup.LayoutParams params);

    public abstract void setTitle(CharSequence title);
}
