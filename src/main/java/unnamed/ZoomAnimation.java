/*
 * Holds the inputs and progress of an animation on an SVGView and schedules its steps on the main
 * looper. start posts the first step 50 ms ahead. stop marks the animation finished and removes
 * the pending step; called before start, it only sets the flag.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;

import com.zenvotro.svggraphics.SVGView;

/**
 * Fling-and-zoom of an SVGView: moves from start towards end under a constant acceleration and
 * multiplies the zoom by zoomPerFrame on every 50 ms frame (DispatchTask kind 2).
 */
public final class ZoomAnimation {
    public final SVGView view;
    public final Matrix baseMatrix;
    public final PointF start;
    public final PointF end;
    public final float distance;
    public final float velocity;
    public final float acceleration;
    public final float zoomPerFrame;
    public final short duration;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public int frames;
    public int elapsed;
    public boolean finished;
    public DispatchTask nextStep;

    public ZoomAnimation(SVGView view, Matrix baseMatrix, PointF start, PointF end, float velocity,
            float acceleration, float zoomPerFrame, short duration) {
        this.view = view;
        // Copies the matrix, so later changes to the caller's matrix do not alter the starting
        // transform.
        this.baseMatrix = new Matrix(baseMatrix);
        this.start = start;
        this.end = end;
        float dx = end.x - start.x;
        float dy = end.y - start.y;
        // Straight-line length from start to end: from (0, 0) to (3, 4) it is 5.
        this.distance = (float) Math.sqrt(dx * dx + dy * dy);
        this.velocity = velocity;
        this.acceleration = acceleration;
        this.zoomPerFrame = zoomPerFrame;
        this.duration = duration;
    }

    public final void start() {
        nextStep = new DispatchTask(this, (byte) 2);
        handler.postDelayed(nextStep, 50L);
    }

    public final void stop() {
        finished = true;
        if (nextStep != null) {
            handler.removeCallbacks(nextStep);
        }
    }
}
