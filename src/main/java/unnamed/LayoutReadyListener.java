/*
 * Layout listener that, on the first global layout of the given view, resumes the host fragment's
 * chatView.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

public final class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ClassroomSubjectFragment host;
    public final View view;

    public LayoutReadyListener(ClassroomSubjectFragment fragment, View root) {
        this.host = fragment;
        this.view = root;
    }

    @Override
    public final void onGlobalLayout() {
        // Unregisters itself first so later layout passes do not resume the chat again.
        this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        this.host.chatView.resume();
    }
}
