/*
 * Exposes a CoordinatorLayout.Behavior for the object implementing it.
 */
package unnamed;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public interface HasBehavior {

    CoordinatorLayout.Behavior getBehavior();
}
