package unnamed;

import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

import java.util.List;

/**
 * Offers a key-down event to the unhandled-key listeners of a view tree before the tree itself
 * sees it. From API 28 the platform does this on its own; below it the listeners that ViewCompat
 * keeps in each view's tag are asked, deepest and last-added view first.
 */
public final class UnhandledKeyEvents {
    private UnhandledKeyEvents() {
    }

    public static boolean dispatchBeforeHierarchy(View root, KeyEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P || event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        return dispatchInOrder(root, event);
    }

    private static boolean dispatchInOrder(View view, KeyEvent event) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                if (dispatchInOrder(group.getChildAt(i), event)) {
                    return true;
                }
            }
        }
        Object tag = view.getTag(androidx.core.R.id.tag_unhandled_key_listeners);
        if (tag instanceof List) {
            List listeners = (List) tag;
            for (int i = listeners.size() - 1; i >= 0; i--) {
                if (((ViewCompat.OnUnhandledKeyEventListenerCompat) listeners.get(i)).onUnhandledKeyEvent(view, event)) {
                    return true;
                }
            }
        }
        return false;
    }
}
