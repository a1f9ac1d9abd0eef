package unnamed;

import android.view.MenuInflater;
import android.view.View;

/**
 * An action mode: a contextual bar with its own title, subtitle, custom view and menu over the
 * screen. Running it (its close button) finishes the mode.
 */
public abstract class ActionRunner implements Runnable {
    public boolean titleOptional;

    public abstract void finish();

    public abstract View getCustomView();

    public abstract Renderer getMenu();

    public abstract MenuInflater getMenuInflater();

    public abstract CharSequence getSubtitle();

    public abstract CharSequence getTitle();

    public abstract void invalidate();

    public boolean isTitleOptional() {
        return titleOptional;
    }

    public abstract void setCustomView(View view);

    public abstract void setSubtitle(int resId);

    public abstract void setSubtitle(CharSequence subtitle);

    public abstract void setTitle(int resId);

    public abstract void setTitle(CharSequence title);

    public void setTitleOptional(boolean titleOptional) {
        this.titleOptional = titleOptional;
    }

    @Override
    public void run() {
        finish();
    }
}
