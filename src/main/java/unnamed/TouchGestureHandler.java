/*
 * Acts as both the scale listener and the long-press task of one view. onTouch feeds each event to
 * the scale detector first, then tracks the gesture in flags that the posted runnable and the
 * scale callbacks also read and set. A down posts this handler to run after the long-press
 * timeout, and any move past the touch slop, a second finger, a pinch, a lift or a cancel removes
 * it. The owner must pass the view's touch events to onTouch.
 */
package unnamed;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

/**
 * Turns a view's touch events into gestures for its listener: down, move (the position),
 * scroll (the step since the last event), up, cancel, pinch scale, long press, fling, and a tap
 * that is delivered once no pointer is down. While fling is enabled it keeps the distance and
 * start time of the current stroke, which a fling reads when the finger lifts.
 */
public final class TouchGestureHandler extends ScaleGestureDetector.SimpleOnScaleGestureListener implements Runnable {
    public final View view;
    public final TouchGestureListener listener;
    public final ScaleGestureDetector scaleDetector;
    public final PointF lastPoint = new PointF();
    public final PointF downPoint = new PointF();
    public boolean enabled = true;
    public boolean flingEnabled;
    public boolean interceptEnabled = true;
    public MotionEvent currentEvent;
    public long lastTouchTime;
    public long lastMoveTime;
    public float velocity;
    public boolean pending;
    public int activePointers;
    public boolean moved;
    public boolean longPressed;
    public boolean scaling;

    public TouchGestureHandler(View view, TouchGestureListener listener) {
        this.view = view;
        this.listener = listener;
        this.scaleDetector = new ScaleGestureDetector(view.getContext(), this);
    }

    /** Handles one touch event; false while the handler is disabled. */
    public boolean onTouch(MotionEvent event) {
        if (!enabled) {
            return false;
        }
        currentEvent = event;
        // Fed first so that onScaleBegin can set scaling before the move branch below checks it.
        scaleDetector.onTouchEvent(event);
        float x = event.getX();
        float y = event.getY();
        long now = System.currentTimeMillis();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                activePointers = 1;
                pending = false;
                moved = false;
                longPressed = false;
                downPoint.set(x, y);
                lastPoint.set(x, y);
                lastTouchTime = now;
                lastMoveTime = now;
                velocity = 0;
                // With interception off, the parent is asked not to take the gesture over, so
                // scrolling ancestors leave it to this view.
                if (!interceptEnabled) {
                    ViewParent parent = view.getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }
                listener.onTouchDown(x, y);
                view.removeCallbacks(this);
                view.postDelayed(this, ViewConfiguration.getLongPressTimeout());
                return true;
            }
            case MotionEvent.ACTION_POINTER_DOWN:
                activePointers++;
                // A second finger rules out a tap and a long press until the next down.
                moved = true;
                view.removeCallbacks(this);
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                activePointers = Math.max(1, activePointers - 1);
                // The remaining finger continues from where it is, not from the lifted one.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastPoint.set(event.getX(remaining), event.getY(remaining));
                return true;
            case MotionEvent.ACTION_MOVE: {
                if (scaling || event.getPointerCount() > 1) {
                    return true;
                }
                float dx = x - lastPoint.x;
                float dy = y - lastPoint.y;
                int slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
                // Scrolling starts only once the finger is farther than the slop from where it
                // went down; smaller jitter still reports onTouchMove but no scroll.
                if (!moved && Math.hypot(x - downPoint.x, y - downPoint.y) > slop) {
                    moved = true;
                    view.removeCallbacks(this);
                }
                listener.onTouchMove(x, y);
                if (moved) {
                    if (flingEnabled) {
                        // A pause or a turn starts a new stroke.
                        if (now - lastMoveTime > 100 || Math.signum(dy) != Math.signum(velocity)) {
                            lastTouchTime = now;
                            velocity = 0;
                        }
                        // velocity holds the pixels moved in this stroke, not a rate; the lift
                        // divides it by the stroke's time.
                        velocity += dy;
                        lastMoveTime = now;
                    }
                    listener.onScrollBy(dx, dy);
                }
                lastPoint.set(x, y);
                return true;
            }
            case MotionEvent.ACTION_UP: {
                activePointers = 0;
                view.removeCallbacks(this);
                lastPoint.set(x, y);
                listener.onTouchUp();
                if (!moved && !longPressed && !scaling) {
                    pending = true;
                    // The tap is not sent now but through a DispatchTask of kind 9 posted to the
                    // view.
                    view.post(new DispatchTask(this, (byte) 9));
                } else if (flingEnabled && moved) {
                    // The stroke's duration is floored at 10 ms: 300 px over 150 ms gives 2000
                    // px/s, while over 4 ms it counts as 10 ms and gives 30000 px/s; vx is always
                    // 0.
                    float seconds = Math.max(10, now - lastTouchTime) / 1000f;
                    listener.onFling(0, velocity / seconds);
                }
                // Cleared only after the tap check, so a pinch ending with this lift is not taken
                // for a tap.
                scaling = false;
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
                activePointers = 0;
                pending = false;
                scaling = false;
                view.removeCallbacks(this);
                listener.onCancel();
                return true;
            default:
                return true;
        }
    }

    /** The long press: the finger stayed down without moving. */
    @Override
    public void run() {
        // Skipped if the finger count, a move or a pinch has changed since the task was posted.
        if (activePointers == 1 && !moved && !scaling) {
            longPressed = true;
            listener.onLongPress(lastPoint.x, lastPoint.y);
        }
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        scaling = true;
        // A pinch marks the gesture as moved, so the lift sends no tap.
        moved = true;
        view.removeCallbacks(this);
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        listener.onScale(detector);
        return true;
    }
}
