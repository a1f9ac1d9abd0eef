package unnamed;

import android.view.View;

public class CollectionUtils {
    /** True when both are null or a equals b. */
    public static boolean equal(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    /** The view with this id inside the container; a container without views finds none. */
    public View findView(int id) {
        return null;
    }

    /** Whether the container has a view to hold fragment views. */
    public boolean hasView() {
        return false;
    }
}
