/*
 * Turns mostly horizontal flings into a step of -1 for a rightward swipe or 1 for a leftward
 * swipe. The step goes to the owner's swipeConsumer, when one is set.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import java.util.function.Consumer;

public final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final SwipeOwner owner;

    public SwipeGestureListener(SwipeOwner owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        // Returning true from onDown lets GestureDetector keep tracking the gesture so onFling can
        // fire.
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        try {
            float diffY = e2.getY() - e1.getY();
            float diffX = e2.getX() - e1.getX();
            // Example: dx 150, dy 40 and velocityX 500 pass all three checks and send -1. A
            // vertical or short fling returns false.
            if (Math.abs(diffX) > Math.abs(diffY)
                    && Math.abs(diffX) > 100.0F
                    && Math.abs(velocityX) > 100.0F) {
                Consumer<Integer> consumer = owner.swipeConsumer;
                if (diffX > 0) {
                    if (consumer != null) {
                        consumer.accept(-1);
                    }
                } else {
                    if (consumer != null) {
                        consumer.accept(1);
                    }
                }
                return true;
            }
        } catch (Exception ignored) {
        }
        return false;
    }
}
