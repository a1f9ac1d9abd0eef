package unnamed;

import android.view.View;

/** The parent's bounds and each child's start and end along one axis, for a bounds check. */
public interface ViewBoundsCallback {
    View getChildAt(int index);

    int getParentStart();

    int getParentEnd();

    int getChildStart(View view);

    int getChildEnd(View view);
}
