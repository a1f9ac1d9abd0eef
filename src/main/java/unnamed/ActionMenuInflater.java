package unnamed;

import android.content.Context;
import android.view.MenuInflater;

/**
 * Inflates the menus of an action mode with the mode's themed context.
 */
public final class ActionMenuInflater extends MenuInflater {
    public ActionMenuInflater(Context context) {
        super(context);
    }
}
