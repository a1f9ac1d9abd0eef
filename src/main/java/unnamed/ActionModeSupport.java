package unnamed;

import android.view.MenuItem;

/**
 * Told by a menu when one of its items is clicked and when it has been prepared.
 */
public interface ActionModeSupport {
    boolean onMenuItemClicked(Renderer menu, MenuItem item);

    void onMenuPrepared(Renderer menu);
}
