package unnamed;

import android.view.ScaleGestureDetector;

/**
 * Gestures of a view in view coordinates, as TouchGestureHandler reports them; a listener
 * overrides those it handles.
 */
public interface TouchGestureListener {
    /** Whether the listener takes gestures now. */
    default boolean isEnabled() {
        return true;
    }

    default void onTap(float x, float y) {
    }

    default void onTouchDown(float x, float y) {
    }

    /** The finger is now at x, y. */
    default void onTouchMove(float x, float y) {
    }

    /** The finger moved by dx, dy since the last event. */
    default void onScrollBy(float dx, float dy) {
    }

    default void onTouchUp() {
    }

    default void onLongPress(float x, float y) {
    }

    default void onCancel() {
    }

    default void onScale(ScaleGestureDetector detector) {
    }

    /** The finger lifted while moving at vx, vy pixels a second. */
    default void onFling(float vx, float vy) {
    }
}
