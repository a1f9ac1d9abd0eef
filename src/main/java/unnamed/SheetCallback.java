package unnamed;

import android.view.View;

/**
 * Told about a bottom sheet: attached to or detached from its behavior, state changes and sliding.
 */
public abstract class SheetCallback {
    public void onViewAttached(View bottomSheet) {
    }

    public void onViewDetached(View bottomSheet) {
    }

    public abstract void onStateChanged(View bottomSheet, int newState);

    public void onSlide(View bottomSheet, float slideOffset) {
    }
}
