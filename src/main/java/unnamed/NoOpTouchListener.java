/*
 * Consumes every touch, whatever the kind, so the view's own touch handling never sees the events.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public final class NoOpTouchListener implements View.OnTouchListener {

    public final byte kind;

    public NoOpTouchListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        byte kind = this.kind;
                switch (kind) {
                    case 0 -> {
                        return true;
                    }
                    default -> {
                        return true;
                    }
                }
    }
}
