package unnamed;

import android.view.ScaleGestureDetector;

/**
 * Gestures of a drawing or map view in view coordinates; a listener overrides those it handles.
 */
public interface TouchGestureListener {
    default void onTap(float x, float y) {
    }

    default void onTouchDown(float x, float y) {
    }

    default void onTouchMove(float x, float y) {
    }

    default void onTouchUp() {
    }

    default void onLongPress(float x, float y) {
    }

    default void onCancel() {
    }

    default void onScale(ScaleGestureDetector detector) {
    }

    default void onScrollStep(float x, float y) {
    }
}
