/*
 * Draws a chart by rendering it into a bitmap through a ChartRenderer and then copying that bitmap
 * onto the canvas in onDraw. Both constructors create the renderer and a TouchGestureHandler,
 * which receives this view and a DispatchHolder; the XML constructor also copies android:textSize
 * into the renderer's text styles. When the size changes, computeContentRect works out the plot
 * rectangle from the padding and the measured label and title heights, and that rectangle becomes
 * the scale bounds; the axis ranges can optionally be kept. rebuildBitmap then renders a new
 * bitmap and invalidates the view. Every touch event goes to the touch handler and is consumed.
 */
package com.zenvotro.graph;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Size;
import android.view.MotionEvent;
import android.view.View;

import unnamed.ChartRenderer;
import unnamed.DragEventListener;
import unnamed.TouchGestureHandler;
import unnamed.PointClickListener;
import unnamed.AxisStyle;
import unnamed.ChartAxis;
import unnamed.AxisScale;
import unnamed.ImageEncoder;
import unnamed.DispatchHolder;

public class GraphView extends View {

    public static final int DEFAULT_FLAGS = 0;

    /**
     * Both constructors create this handler, and onTouchEvent dereferences it on every event.
     */
    public TouchGestureHandler touchHandler = null;
    /**
     * Holds the last rendered image. It stays null until rebuildBitmap first renders, and onDraw
     * draws nothing while it is null.
     */
    public Bitmap bitmap = null;

    public final boolean allowZoom     = true;
    public final boolean allowPan      = true;
    public final boolean callSuperTouch = true;

    /**
     * Holds the scale and both axes. Other methods cast its scale to AxisStyle and its axes to
     * ChartAxis, so they depend on the renderer holding those types.
     */
    public final ChartRenderer graphState;
    public Runnable onZoomPanListener = null;
    /**
     * When true, onSizeChanged keeps each axis's value range across a change of the pixel bounds
     * instead of only replacing the bounds.
     */
    public boolean syncScales = false;

    public GraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new Matrix();
        graphState = new ChartRenderer();

        int[] set = {android.R.attr.textSize};
        // Only textSize is requested, so index 0 of the TypedArray refers to it, and 0 is used
        // when the XML does not set it.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, set, 0, 0);
        try {
            int textSize = ta.getDimensionPixelSize(0, 0);

            // Apply the XML text size to both text styles and drop their cached paints.
            AxisStyle scale = (AxisStyle) graphState.scale;
            scale.boldTextSize = textSize;
            scale.boldPaintCache = null;
            scale.regularTextSize = textSize;
            scale.regularPaintCache = null;

        } finally {
            if (ta != null) ta.recycle();
        }

        final DispatchHolder vh = new DispatchHolder(this, this);

        touchHandler = new TouchGestureHandler(this, vh);

        touchHandler.enabled = true;
    }

    public GraphView(Context context) {
        super(context);
        new Matrix();
        graphState = new ChartRenderer();

        final DispatchHolder vh = new DispatchHolder(this, this);

        touchHandler = new TouchGestureHandler(this, vh);

        touchHandler.enabled = true;
    }

    /** Rebuilds the cached bitmap using the current graph state. */
    public final void rebuildBitmap() {
        // Rendering is skipped while the view is under 2 px on either side, for example before the
        // first layout. The previous bitmap, possibly null, stays in place.
        if (getWidth() < 2 || getHeight() < 2) {
            return;
        }

        int widthPx  = getMeasuredWidth();
        int heightPx = getMeasuredHeight();


        RectF graph_area = computeContentRect();


        // The bitmap is rendered at the measured size with a scale factor of 1f, and the plot is
        // drawn inside graph_area.
        bitmap = graphState.render(graph_area, widthPx, heightPx, 1f);

        // Schedules onDraw so that the new bitmap gets drawn.
        invalidate();
    }

    public final RectF computeContentRect() {

        float w = this.getResources().getDisplayMetrics().density;

        float yLabelWidth = ((ChartAxis) graphState.yAxis).getLabelSpace();
        AxisStyle xStyle = ((ChartAxis) graphState.xAxis).plot;
        // The label band below the plot is the height of a "0" label plus a 20 px gap plus the
        // height of a "0" title plus 2 px. For example, a 30 px label and a 40 px title give 92
        // px.
        float xLabelHeight = (float) (ImageEncoder.measureText(xStyle.getLabelPaint(), "0").getHeight() + 20) +
                (ImageEncoder.measureText(xStyle.getTitlePaint(), "0").getHeight() + 2);
        Size titleSize = ImageEncoder.measureText(((AxisStyle) graphState.scale).getTitlePaint(), "0");

        // The plot starts to the right of the y-axis label space.
        float x = getPaddingLeft() + yLabelWidth;

        float y = titleSize.getHeight() + getPaddingTop();

        // Each side is clamped to at least 2 px even when the padding and labels take up the whole
        // view. For example, a width of 100, an x of 80 and a right padding of 30 give -10, which
        // becomes 2.
        float width = Math.max(2.0f, getWidth() - x - getPaddingRight());
        float height = Math.max(2.0f, getHeight() - y - xLabelHeight - getPaddingBottom());

        return new RectF(x, y, x + width, y + height);
    }

    /** Canvas-painting override: blit the cached bitmap. */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0f, 0f, null);
        }
    }

    /**
     * Update initial params on the size of view changed.
     */
    @Override
    public final void onSizeChanged(int w, int h, int oldWidth, int oldHeight) {
        super.onSizeChanged(w, h, oldWidth, oldHeight);
        RectF proposed = computeContentRect();
        // The bounds are replaced only when both sides exceed 4 px. Because computeContentRect
        // clamps each side to 2 px, very small views keep their old bounds, but the bitmap is
        // still rebuilt below.
        boolean allowUpdateBounds = Math.min(proposed.width(), proposed.height()) > 4f;
        if (allowUpdateBounds) {
            if (syncScales) {
                ChartAxis xAxis = (ChartAxis) graphState.xAxis;
                ChartAxis yAxis = (ChartAxis) graphState.yAxis;

                // Keep the current axis ranges while the pixel rectangle changes.
                AxisScale xRange0 = xAxis.computeRange();
                AxisScale yRange0 = yAxis.computeRange();

                ((AxisStyle) graphState.scale).bounds = new RectF(
                        proposed.left, proposed.top,
                        proposed.right, proposed.bottom);

                // The ranges were read before the bounds were replaced and are applied again
                // afterwards, so the same value ranges span the new rectangle.
                yAxis.applyRange(yRange0);
                xAxis.applyRange(xRange0);
            } else {
                ((AxisStyle) graphState.scale).bounds = new RectF(proposed.left, proposed.top,
                        proposed.right, proposed.bottom);
            }
        }
        // Runs whether or not the bounds changed, so the bitmap always matches the new size.
        rebuildBitmap();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        if (callSuperTouch) super.onTouchEvent(ev);
        // Stops a parent ViewGroup from intercepting the rest of this gesture. It assumes the view
        // is attached, because getParent is not checked for null.
        getParent().requestDisallowInterceptTouchEvent(true);
        touchHandler.onTouch(ev);

        // Always consume the event so a scrolling parent does not take the gesture.
        return true;
    }

    public void setOnDragEventListener(DragEventListener onDragEventListener) {

    }

    public DragEventListener getOnDragEventListener() {
        return null;
    }

    public Runnable getOnZoomPanListener() {
        return onZoomPanListener;
    }

    /**
     * Stores the callback; passing null clears it.
     */
    public void setOnZoomPanListener(Runnable listener) {
        this.onZoomPanListener = listener;
    }

    public PointClickListener getPointOnClickListener() {
        return null;
    }

    public void setPointOnClickListener(PointClickListener pointOnClickListener) {

    }


}
