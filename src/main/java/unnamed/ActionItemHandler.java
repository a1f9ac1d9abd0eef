package unnamed;

import android.view.MenuItem;

/**
 * Handles a click on an item of an action mode's menu.
 */
public interface ActionItemHandler {
    boolean onActionItemClicked(ActionRunner mode, MenuItem item);
}
