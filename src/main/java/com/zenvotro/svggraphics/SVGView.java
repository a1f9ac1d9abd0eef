/*
 * Parses SVG text into a LegendStyle and draws its node tree through getDrawMatrix: a
 * fit-to-padding scale and centring, then the shared user matrix. Pinches and drags edit that user
 * matrix through a ScaleGestureDetector and a GestureDetector, and a fling hands it to a
 * ZoomAnimation. Taps go back through the inverse of the same draw matrix, so the listener and
 * findNodeAt work in graphic coordinates. Any animation is stopped before new touches or a new
 * graphic, because it rewrites the matrix on every frame.
 */
package com.zenvotro.svggraphics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import unnamed.LegendStyle;
import unnamed.SvgNode;
import unnamed.ZoomAnimation;

/**
 * Draws an SVG graphic, scaled to fit the view inside its padding, with the user's zoom and pan
 * (matrix) on top; a fling carries the pan on through a ZoomAnimation.
 */
public class SVGView extends View {
    public LegendStyle graphic;
    /** Zoom and pan applied after the fit; ZoomAnimation replaces it on every frame. */
    public Matrix matrix = new Matrix();
    public int padding = 0;
    public boolean zoomEnabled = true;
    public boolean panEnabled = true;
    public boolean fitToView = true;
    public boolean showBorder = false;
    public ZoomAnimation animation;
    /** Told of single taps, in the graphic's own coordinates (the map game's regions). */
    public unnamed.TouchGestureListener tapListener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public SVGView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.GRAY);
        // A border stroke one dp wide.
        borderPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        gestureDetector = new GestureDetector(context, new PanListener());
    }

    public SVGView(Context context) {
        this(context, null);
    }

    /** Loads the SVG text as the view's graphic and drops any zoom or pan. */
    public void setSvg(String svg) {
        // Stopped first, or the running animation would overwrite the fresh matrix on its next
        // frame.
        stopAnimation();
        graphic = new LegendStyle(svg);
        matrix = new Matrix();
        refresh(true);
    }

    public void refresh() {
        refresh(true);
    }

    /** Redraws the graphic; with restyle the document's styles are rebuilt first. */
    public void refresh(boolean restyle) {
        if (restyle && graphic != null) {
            graphic.document.root.updateStyles();
        }
        invalidate();
    }

    /**
     * The innermost element with an id whose shape holds the point (graphic coordinates), or
     * null: the region of a map that was tapped.
     */
    public final SvgNode findNodeAt(float x, float y) {
        return graphic == null ? null : findNodeAt(graphic.document.root, x, y);
    }

    private static SvgNode findNodeAt(SvgNode node, float x, float y) {
        // Children are searched last to first and before the node itself, so the child drawn on
        // top, and the deepest match, wins.
        for (int i = node.children.size() - 1; i >= 0; i--) {
            SvgNode found = findNodeAt((SvgNode) node.children.get(i), x, y);
            if (found != null) {
                return found;
            }
        }
        // Nodes without an id, and the root, are never returned, though their children are still
        // searched.
        if (node.id == null || node.id.isEmpty() || node.parent == null) {
            return null;
        }
        android.graphics.Path path = node.getTransformedPath();
        android.graphics.RectF bounds = new android.graphics.RectF();
        path.computeBounds(bounds, true);
        // The cheap bounds test rejects most misses before a Region is built.
        if (!bounds.contains(x, y)) {
            return null;
        }
        // The clip is rounded outward, so the region covers the whole shape.
        android.graphics.Region clip = new android.graphics.Region((int) Math.floor(bounds.left), (int) Math.floor(bounds.top),
                (int) Math.ceil(bounds.right), (int) Math.ceil(bounds.bottom));
        android.graphics.Region region = new android.graphics.Region();
        region.setPath(path, clip);
        // A shape that covers no pixels, such as a straight line, counts as hit once the point is
        // inside its bounds.
        return region.isEmpty() || region.contains((int) x, (int) y) ? node : null;
    }

    /** The matrix that takes the graphic's own coordinates to the view's. */
    public final Matrix getDrawMatrix() {
        Matrix result = new Matrix();
        if (graphic != null && fitToView) {
            SvgNode root = graphic.document.root;
            float width = root.properties.width;
            float height = root.properties.height;
            // Padding applies on each side.
            float availableWidth = getWidth() - 2 * padding;
            float availableHeight = getHeight() - 2 * padding;
            // A graphic without a size, or a view not yet laid out, gets no fit, only the user
            // matrix.
            if (width > 0 && height > 0 && availableWidth > 0 && availableHeight > 0) {
                // Example: in a 300x200 view with padding 10 and a 100x50 graphic, the space is
                // 280x180 and the scale is min(2.8, 3.6) = 2.8. The graphic then moves by (10, 10
                // + (180 - 140) / 2) = (10, 30).
                float scale = Math.min(availableWidth / width, availableHeight / height);
                result.setScale(scale, scale);
                result.postTranslate(padding + (availableWidth - width * scale) / 2,
                        padding + (availableHeight - height * scale) / 2);
            }
        } else {
            // With no graphic, or with fitToView off, the graphic keeps its own size and is only
            // shifted by the padding.
            result.setTranslate(padding, padding);
        }
        // The user matrix comes after the fit, so zoom and pan act in view pixels.
        result.postConcat(matrix);
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (graphic != null) {
            // Saving and restoring keeps the border below out of the graphic's transform.
            canvas.save();
            canvas.concat(getDrawMatrix());
            graphic.document.root.draw(canvas, paint);
            canvas.restore();
        }
        if (showBorder) {
            // Inset by half the stroke, so the whole line lies inside the view.
            float half = borderPaint.getStrokeWidth() / 2;
            canvas.drawRect(half, half, getWidth() - half, getHeight() - half, borderPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With both gestures off, the view's default touch handling applies.
        if (!zoomEnabled && !panEnabled) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            stopAnimation();
        }
        if (zoomEnabled) {
            scaleDetector.onTouchEvent(event);
        }
        // The gesture detector is fed even with pan off, so taps still reach tapListener; onScroll
        // and onFling check panEnabled themselves.
        gestureDetector.onTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    public final void stopAnimation() {
        if (animation != null) {
            animation.stop();
            animation = null;
        }
    }

    private final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Scaling around the pinch focus keeps the point under the fingers in place.
            matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
            invalidate();
            return true;
        }
    }

    private final class PanListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (tapListener != null) {
                float[] point = {e.getX(), e.getY()};
                Matrix inverse = new Matrix();
                // Continuing the fit example, a tap at (150, 100) maps to ((150 - 10) / 2.8, (100
                // - 30) / 2.8) = (50, 25).
                getDrawMatrix().invert(inverse);
                inverse.mapPoints(point);
                tapListener.onTap(point[0], point[1]);
            }
            return performClick();
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Drags are ignored during a pinch.
            if (!panEnabled || scaleDetector.isInProgress()) {
                return false;
            }
            // The distances are the previous position minus the current one, hence the negation.
            matrix.postTranslate(-distanceX, -distanceY);
            invalidate();
            return true;
        }

        /** The pan runs on for half a second, slowing evenly to a stop. */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (!panEnabled) {
                return false;
            }
            // Speed is in pixels per second.
            float speed = (float) Math.hypot(velocityX, velocityY);
            if (speed < 1) {
                return false;
            }
            short duration = 500;
            float seconds = duration / 1000f;
            // Slowing evenly from speed to zero gives an average of speed / 2. Example: velocity
            // (600, 800) gives speed 1000, distance 250 and an end point (+150, +200) from the
            // release. The deceleration is -2000 px/s².
            float distance = speed * seconds / 2;
            PointF start = new PointF(e2.getX(), e2.getY());
            PointF end = new PointF(start.x + velocityX / speed * distance, start.y + velocityY / speed * distance);
            stopAnimation();
            animation = new ZoomAnimation(SVGView.this, matrix, start, end, speed, -speed / seconds, 1.0f, duration);
            animation.start();
            return true;
        }
    }
}
