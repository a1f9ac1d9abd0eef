/*
 * Callback base whose attach and detach hooks do nothing, so subclasses must supply only
 * onStateChanged.
 */
package unnamed;

import android.view.View;

public abstract class ViewCallback {
    public void onAttach(View view) {
    }

    public void onDetach(View view) {
    }

    public abstract void onStateChanged(View view, int i);
}
