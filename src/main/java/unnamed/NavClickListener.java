package unnamed;

import android.view.View;

/** The toolbar's navigation button: runs the screen's back action. */
public final class NavClickListener implements View.OnClickListener {
    public final Runnable action;
    public final byte kind;

    public NavClickListener(Runnable action, byte kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        action.run();
    }
}
