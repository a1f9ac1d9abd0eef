/*
 * A drawing surface that collects finger strokes as point lists and paints them from a cached
 * bitmap built from an SVG document. init builds that document once, with a filled rounded rect,
 * the pen path and a focus outline rect, and it scales the eraser icon. handlePoint either adds a
 * point to the last stroke or cuts erased points out of every stroke, and buildPath turns the
 * point lists back into M/L path segments. redraw resizes the nodes to the view, renders the
 * bitmap (queueing one rerun if a render is already in progress), and onDraw only copies that
 * bitmap.
 */
package com.zenvotro.nicev;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.ClassroomHelper;
import unnamed.TypedDelegate;
import unnamed.SvgDocument;
import unnamed.TouchGestureHandler;
import unnamed.SvgNode;
import unnamed.ResultCallback2;
import unnamed.InputListener;
import unnamed.PathNode;
import unnamed.RectNode;
import unnamed.LegendStyle;

/**
 * init must run only once per instance: it multiplies iconSize, iconOffset, borderRadius and
 * eraserWidth in place and applies a scale transform to the icon, so a second call would scale
 * them again.
 */
public class DrawInputView extends View {
    public LegendStyle drawDocument = null;
    public final LegendStyle eraserIcon = new LegendStyle("<svg height=\"24\" width=\"24\" >\n" +
            "    <path id=\"elem\" fill=\"white\" d=\"M12,2C6.48,2 2,6.48 2,12c0,5.52 4.48,10 10,10s10,-4.48 10,-10C22,6.48 17.52,2 12,2zM12,15.5L7.5,11l1.42,-1.41L12,12.67l3.08,-3.08L16.5,11L12,15.5z\"/> </svg>");
    public final LegendStyle scratchDocument = new LegendStyle("<svg width='200' height='200'> </svg>");
    public PathNode strokePath = null;
    public RectNode fillRect = null;
    public int borderRadius = 8;
    public RectNode strokeRect = null;
    public TouchGestureHandler touchHandler = null;
    /**
     * Null until the first redraw that gets past its size check, and onDraw paints nothing while
     * it stays null.
     */
    public Bitmap cachedBitmap = null;
    public float iconOffset = 6, iconSize = 32, strokeWidth = 2;
    public ResultCallback2<DrawInputView> onFirstPenDownEvent, onPenUpEvent;
    public InputListener inputListener;
    /**
     * Each inner list is one stroke in view pixels, and handlePoint appends to the last one.
     */
    public final ArrayList<List<Point>> strokes = new ArrayList<>();
    public final float basePenWidth = 2;
    public static final int DEFAULT_INT = 0x00000000;
    public int penWidth = 3;
    public String penColor = "#F5F5F5";
    public String fillColor = "#404040";
    public ResultCallback2<DrawInputView> onMenuClickEvent = null;
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * rendering and renderPending let redraw defer a call that arrives mid-render, and
     * pendingInvalidate keeps the invalidate flag of the most recent deferred call.
     */
    public boolean rendering, renderPending, pendingInvalidate = true, eraserMode = false, enableDebug = false, enableFocus = false, enableTouchIntercept = false, enableMenu = true;
    public int eraserWidth = 10;
    /** feedbackTouched: the current touch began on the menu icon; tapUndoArmed: a quick tap may undo its stroke (never while tapUndoLocked); downTime: when the current touch began. */
    public boolean feedbackTouched, tapUndoArmed, tapUndoLocked;
    public long downTime;
    public String focusColor = "#9A9A9A";

    @SuppressLint("ClickableViewAccessibility")
    public final void init() {
        // The int casts drop fractions, so the scaled widths and radius are truncated.
        penWidth = (int)(basePenWidth * ClassroomHelper.nextFloat());
        borderRadius = (int) (borderRadius * ClassroomHelper.nextFloat());
        eraserWidth =  (int) (eraserWidth * ClassroomHelper.nextFloat());

        // touchHandler
        touchHandler = new TouchGestureHandler(this, new TypedDelegate(this, (byte) 19));
        touchHandler.interceptEnabled = false;

        // Path Builder
        drawDocument = new LegendStyle("<svg width='200' height='100'></svg>");
        SvgNode root = drawDocument.document.root;

        // Placed at x=y=1 with width and height later set to view size minus 2, the fill covers
        // 1..w-1 on each axis.
        fillRect = (RectNode) root.appendSvg("<rect width=\"200\" height=\"100\" x=\"1\" y=\"1\" rx=\"" + borderRadius + "\" ry=\"" + borderRadius
                + "\" fill=\"blue\" />");
        fillRect.setPropertyRecursive(false, "fill", fillColor);

        // The path string only has to parse into a PathNode; its segments are cleared at once, so
        // the pen path starts empty.
        strokePath = (PathNode) drawDocument.document.root.appendSvg("<path d=\"M 0 0 Z\" />");
        strokePath.segments.clear();
        strokePath.setPropertyRecursive(false, "stroke", penColor);
        // Pen width is written to the node only here, so a later setPenWidth changes the field but
        // not this stroke-width.
        strokePath.setPropertyRecursive(false, "stroke-width", penWidth);

        // stroke Rect
        strokeWidth = 2 * ClassroomHelper.nextFloat();
        // Offsetting by half the stroke width and shrinking by the full width in redraw keeps the
        // outline inside the view: with strokeWidth 2 the rect spans 1..w-1 and its stroke spans
        // 0..w. Values are passed as strings, so MessageFormat inserts them without number
        // formatting.
        strokeRect = (RectNode) drawDocument.document.root.appendSvg(MessageFormat.format("<rect width=\"200\" height=\"100\" x=\"{0}\" y=\"{0}\" rx=\"{2}\" ry=\"{2}\" stroke=\"blue\" stroke-width=\"{1}\" />",
            new Object[] {
                String.valueOf(strokeWidth / 2),
                String.valueOf(strokeWidth),
                borderRadius,
            }
        ));
        strokeRect.setPropertyRecursive(false, "stroke", focusColor);
        eraserMode = false;

        // eraser menu
        eraserIcon.document.root.updateStyles();
        iconSize *= ClassroomHelper.nextFloat();
        iconOffset *= ClassroomHelper.nextFloat();
        SvgDocument scaledDoc = eraserIcon.document;
        // The icon path is scaled about the origin by iconSize divided by the root's
        // properties.size.
        float scaleFactor = iconSize / scaledDoc.root.properties.size;
        SvgNode target = scaledDoc.findById("elem");
        target.applyTransform(new Matrix(){{
            postScale(scaleFactor, scaleFactor, 0, 0);
        }});

        // invoke events
        inputListener = new InputListener(this, (byte) 21);

    }

    /**
     * Rebuilds the path from strokes, with an M for the first point of each stroke and an L for
     * the rest. If hasStroke is false, no stroke has more than one point and the path is left empty.
     */
    public final void buildPath(PathNode path) {
        path.segments.clear();

        // This exit leaves the path empty even if some strokes hold a single point.
        if(!hasStroke()) return;

        for(List<Point> stroke : strokes) {
            if(stroke.size() == 0) continue;
            int count = stroke.size();

            // A stroke with one point still yields a lone M. Example: strokes
            // [[(0,0),(10,5)],[(3,3)]] give M 0 0, L 10 5, M 3 3.
            path.segments.add(new Pair<>("M", new Float[]{ 1.0f * stroke.get(0).x , 1.0f * stroke.get(0).y }));
            for (int i = 1;i < count;i++) {

                Point point = stroke.get(i);
                path.segments.add(new Pair<>("L", new Float[]{ 1.0f * point.x , 1.0f * point.y }));
            }
        }
    }

    /**
     * The size check also covers the time before layout, when width and height are 0.
     */
    public final void redraw(boolean invalidate) {
        int width = getWidth();
        int height = getHeight();
        if(drawDocument == null || width < 2 || height < 2) return;

        // A call made during a render is not lost: it sets renderPending, and the tail of the
        // running call replays it once with the latest invalidate flag.
        if(rendering || drawDocument.busy) {
            renderPending = true;
            pendingInvalidate = invalidate;
            return;
        }
        rendering = true;

        drawDocument.document.root.setPropertyRecursive(false, "width", width);
        drawDocument.document.root.setPropertyRecursive(false, "height", height);

        fillRect.setPropertyRecursive(false, "width", width - 2);
        fillRect.setPropertyRecursive(false, "height", height - 2);

        strokeRect.setPropertyRecursive(false, "width", width  - strokeWidth);
        strokeRect.setPropertyRecursive(false, "height", height - strokeWidth);
        strokeRect.setDisplay(enableFocus);
        strokeRect.setPropertyRecursive(false, "stroke", focusColor);

        // Children of the scratch document and the eraser icon are handed to render in this list
        // alongside drawDocument.
        ArrayList renderList = new ArrayList<>();

        // scratch
        if(scratchDocument.document.root.children.size() > 0) {
            scratchDocument.document.root.setPropertyRecursive(false, "width", width);
            scratchDocument.document.root.setPropertyRecursive(false, "height", height);
            scratchDocument.document.root.updateStyles();
            renderList.addAll(scratchDocument.document.root.children);
        }

        if (eraserIcon != null && enableMenu) {
            if(enableMenu) {
                SvgDocument scaledDoc = eraserIcon.document;
                SvgNode target = scaledDoc.findById("elem");
                target.setPropertyRecursive(false, "fill", focusColor);
                target.alignTo(new PointF(iconOffset, iconOffset).x, new PointF(iconOffset, iconOffset).y, 8);
                scaledDoc.root.updateStyles();
            }
            renderList.addAll(eraserIcon.document.root.children);
        }

        cachedBitmap = drawDocument.render(
                width,
                height,
                8,
                new Matrix(),
                renderList
        );

        // postInvalidate makes onDraw copy the new bitmap.
        if(invalidate) postInvalidate();
        rendering = false;

        // pendingInvalidate is reset before the replay so that replay starts with a clean flag.
        if(renderPending) {
            renderPending = false;
            boolean invalidate2 = pendingInvalidate;
            pendingInvalidate = false;
            redraw(invalidate2);
        }
    }

    /**
     * Renders the current strokes into a separate document sized to their bounds: color and w set
     * the stroke, fill sets the background rect, and h is the margin on each side. Example: bounds
     * 100x40 with h=10 give a 120x60 image, and the path is aligned to (10,10). Neither strokes
     * nor drawDocument are changed.
     */
    public final Bitmap renderPreview(String color, int w, int h, String fill) {
        LegendStyle previewDocument = new LegendStyle("<svg width=\"100\" height=\"100\">" + " </svg>");
        RectNode preview = (RectNode) previewDocument.document.root.appendSvg("<rect width=\"200\" height=\"100\" x=\"0\" y=\"0\" fill=\"" + fill + "\" />");
        PathNode pathNode = (PathNode) previewDocument.document.root.appendSvg("<path d=\"M 0 0 Z\" />");
        buildPath(pathNode);
        pathNode.setPropertyRecursive(false, "stroke", color);
        pathNode.setPropertyRecursive(false, "stroke-width", w);
        previewDocument.document.root.updateStyles();
        RectF rect = pathNode.getBoundsWithClip();
        int imageWidth = (int) rect.width() + h * 2;
        int imageHeight = (int) rect.height() + h * 2;
        previewDocument.document.root.setPropertyRecursive(false, "width", imageWidth);
        previewDocument.document.root.setPropertyRecursive(false, "height", imageHeight);
        preview.setPropertyRecursive(false, "width", imageWidth);
        preview.setPropertyRecursive(false, "height", imageHeight);
        previewDocument.document.root.updateStyles();
        pathNode.alignTo(new PointF(h, h).x, new PointF(h, h).y, 8);
        Bitmap res = previewDocument.render(
                imageWidth,
                imageHeight,
                4,
                null,
                null
        );
        return res;
    }

    public final void handlePoint(float x, float y) {

        // Eraser mode cuts strokes instead of drawing. Example: eraserWidth 10 at (50,50) gives
        // the box 45..55 (Rect.contains excludes the right and bottom edges), so a stroke with x
        // 40, 50, 60, 70 at y 50 keeps only [60,70], because the lone point 40 is dropped. An odd
        // width loses one pixel to integer division.
        if(eraserMode) {
            Rect eraserArea = new Rect(
                    (int) x - eraserWidth / 2,
                    (int) y - eraserWidth / 2,
                    (int) x + eraserWidth / 2,
                    (int) y + eraserWidth / 2
            );
            List<List<Point>> result = new ArrayList<>();
            for(List<Point> stroke : strokes) {
                List<Point> segment = new ArrayList<>();
                int count = stroke.size();
                for (int i = 0; i < count; i++) {
                    Point point = stroke.get(i);
                    if (!eraserArea.contains(point.x, point.y)) segment.add(point);
                    else {
                        // Fragments of fewer than two points are dropped, so erasing can remove
                        // whole strokes.
                        if(segment.size() > 1) result.add(segment);
                        segment = new ArrayList<>();
                    }
                }
                if(segment.size() > 1) result.add(segment);
            }
            strokes.clear();
            strokes.addAll(result);
            // buildPath rebuilds the pen path from the cut strokes, but this method does not call
            // redraw.
            buildPath(strokePath);
            return;
        }

        // Points are clamped to 2 px inside the view before they are stored.
        x = Math.min(Math.max(x, 2), getWidth() - 2);
        y = Math.min(Math.max(y, 2), getHeight() - 2);
        strokePath.segments.add(new Pair<>("L", new Float[]{ 1.0f * x , 1.0f * y }));
        // Requires at least one stroke list: with strokes empty, get(-1) throws
        // IndexOutOfBoundsException.
        strokes.get(strokes.size() - 1).add(new Point((int) x, (int) y));
    }

    public final boolean hasStroke() {
        // Looks at every stroke; a lone point does not count as a stroke.
        for(List<Point> stroke : strokes) if(stroke.size() > 1) return true;
        return false;
    }

    public final void clearStrokes() {
        // Does nothing when there are no strokes, so onPenUpEvent fires only when something was
        // actually cleared.
        if(strokes.size() == 0) return;
        strokes.clear();
        strokePath.segments.clear();
        scratchDocument.document.root.removeChildren();
        redraw(true);
        if(onPenUpEvent != null) onPenUpEvent.onResult(this);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(cachedBitmap != null) canvas.drawBitmap(cachedBitmap, 0, 0, null);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Asking the parent not to intercept, and always returning true, keeps every event of the
        // gesture going to touchHandler.
        getParent().requestDisallowInterceptTouchEvent(true);
        touchHandler.onTouch(event);
        return true;
    }

    public void setOnPenUpEvent(ResultCallback2<DrawInputView> onPenUpEvent) {
        this.onPenUpEvent = onPenUpEvent;
    }

    public void setOnFirstPenDownEvent(ResultCallback2<DrawInputView> onFirstPenDownEvent) {
        this.onFirstPenDownEvent = onFirstPenDownEvent;
    }

    public ResultCallback2<DrawInputView> getOnPenUpEvent() {
        return onPenUpEvent;
    }

    public DrawInputView(Context context) {
        super(context);
        init();
    }

    public DrawInputView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Updates the fill node at once but does not redraw, so the colour shows after the next
     * redraw.
     */
    public void setFillColor(String fillColor) {
        this.fillColor = fillColor;
        fillRect.setPropertyRecursive(false, "fill", fillColor);
    }

    public void setPenColor(String penColor) {
        this.penColor = penColor;
        strokePath.setPropertyRecursive(false, "stroke", penColor);
    }

    /**
     * Only stores the value: the stroke-width that init put on strokePath stays as it was.
     */
    public void setPenWidth(int penWidth) {
        this.penWidth = penWidth;
    }

    /**
     * Only stores the value: the rx/ry already written into both rects in init are not changed.
     */
    public void setBorderRadius(int borderRadius) {
        this.borderRadius = borderRadius;
    }

    public String getFillColor() {
        return fillColor;
    }

    public String getPenColor() {
        return penColor;
    }

    public int getPenWidth() {
        return penWidth;
    }

    public int getBorderRadius() {
        return borderRadius;
    }

    public void setEraserMode(boolean eraserMode) {
        this.eraserMode = eraserMode;
    }

    public void setEraserWidth(int eraserWidth) {
        this.eraserWidth = eraserWidth;
    }

    public int getEraserWidth() {
        return eraserWidth;
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // menuRect spans from the view's corner to iconSize plus iconOffset on each axis, and
        // stays empty when the menu is disabled.
        if(!enableMenu) menuRect = new RectF();
        else menuRect = new RectF(0, 0, 0 + iconSize + iconOffset, 0 + iconSize + iconOffset);
        redraw(true);
    }

    /**
     * Takes effect at the next redraw, which shows or hides strokeRect by this flag.
     */
    public void setEnableFocus(boolean enableFocus) {
        this.enableFocus = enableFocus;
    }

    public void setOnMenuClickEvent(ResultCallback2<DrawInputView> onMenuClickEvent) {
        this.onMenuClickEvent = onMenuClickEvent;
    }
    public RectF menuRect = new RectF();
    /**
     * Stored only: redraw applies it to strokeRect and the icon fill.
     */
    public void setFocusColor(String focusColor) {
        this.focusColor = focusColor;
    }

    public String getFocusColor() {
        return focusColor;
    }
    public void setEnableMenu(boolean enableMenu) {
        this.enableMenu = enableMenu;
    }
}
