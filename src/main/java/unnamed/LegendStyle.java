/*
 * Serves two separate uses through two constructors. The String constructor parses SVG markup into
 * an SvgDocument, whose root the render methods draw onto new ARGB bitmaps, scaled into place by a
 * matrix from fit. The int constructor skips parsing and only sets up an anti-aliased fill paint
 * and stroke paint, leaving document null, so render works only on instances made from SVG. The
 * remaining fields are plain values that other code sets and reads.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * Made from SVG text, a graphic: the parsed document and its rendering into bitmaps. Made with
 * (int) it holds the plain values the chart legend (colours, paints, visible), the billing flow
 * (account, package and product parameters) and an API registration (its calls) keep together.
 */
public final class LegendStyle {
    public SvgDocument document;
    /**
     * busy is true only while render runs; a finally block resets it even if drawing throws.
     */
    public boolean busy;

    public String backgroundColor = "#00000000";
    public String borderColor = "#00000000";
    public boolean visible = true;
    public Paint fillPaint;
    public Paint strokePaint;

    public boolean hasPackage;
    public String accountId;
    public Object updateParams;
    public Object extras;
    public Object productParams;
    public Object registerCall;
    public Object unregisterCall;
    public Object legend;
    public Object payload;

    public LegendStyle(String svg) {
        this.document = new SvgDocument();
        SvgNode.createNode(document, ListShuffler.parseXml(svg.trim()).getDocumentElement(), null, 0);
    }

    /**
     * kind is not read, so every int gives the same two paints.
     */
    public LegendStyle(int kind) {
        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.strokePaint.setStyle(Paint.Style.STROKE);
    }

    public final Bitmap render(int width, int height) {
        // Alignment 4 is the centred mode, as renderNodes shows by mapping negative alignments to
        // it; no extra nodes or matrix are drawn.
        return render(width, height, 4, null, null);
    }

    /**
     * The whole graphic fitted into width x height by alignment (StringFormatter.fitRect modes),
     * then the extra nodes drawn over it through matrix.
     */
    public final Bitmap render(int width, int height, int alignment, Matrix matrix, ArrayList nodes) {
        busy = true;
        try {
            // Sizes below 1 are raised to 1, because Bitmap.createBitmap rejects zero or negative
            // dimensions.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            SvgNode root = document.root;
            root.updateStyles();
            float w = root.properties.width;
            float h = root.properties.height;
            // When the root declares no positive width and height, the right and bottom edges of
            // its bounds are used instead, so content is measured from the origin; bounds of
            // (10,10,110,60) give a size of 110 x 60.
            if (w <= 0 || h <= 0) {
                RectF bounds = root.getBounds();
                w = bounds.right;
                h = bounds.bottom;
            }
            // save and restore scope the fit matrix to the document, so the extra nodes are drawn
            // with only their own matrix and not the document's scaling.
            canvas.save();
            canvas.concat(fit(w, h, width, height, alignment, 0, 0));
            root.draw(canvas, paint);
            canvas.restore();
            if (nodes != null) {
                canvas.save();
                if (matrix != null) {
                    canvas.concat(matrix);
                }
                for (Object node : nodes) {
                    ((SvgNode) node).draw(canvas, paint);
                }
                canvas.restore();
            }
            return bitmap;
        } finally {
            busy = false;
        }
    }

    /** Only the nodes, their joint bounds fitted into width x height (centred when alignment is negative). */
    public static Bitmap renderNodes(int width, int height, int alignment, Matrix matrix, List nodes) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        RectF union = null;
        for (Object node : nodes) {
            RectF bounds = ((SvgNode) node).getBounds();
            if (union == null) {
                union = new RectF(bounds);
            } else {
                union.union(bounds);
            }
        }
        if (matrix != null) {
            canvas.concat(matrix);
        }
        // With no nodes, or a union of zero width or height, fitting is skipped and the nodes are
        // drawn at their own coordinates after matrix.
        if (union != null && union.width() > 0 && union.height() > 0) {
            canvas.concat(fit(union.width(), union.height(), width, height, alignment < 0 ? 4 : alignment, union.left, union.top));
        }
        for (Object node : nodes) {
            ((SvgNode) node).draw(canvas, paint);
        }
        return bitmap;
    }

    /**
     * Moves (left, top) to the origin, scales w x h to the box that fitRect picks inside width x
     * height, then moves the result to that box's corner. For example, a 50 x 25 graphic given the
     * box (0,75,200,175) is scaled by 4 and shifted down 75. Non-positive sizes give the identity
     * matrix.
     */
    private static Matrix fit(float w, float h, int width, int height, int alignment, float left, float top) {
        Matrix m = new Matrix();
        if (w > 0 && h > 0) {
            RectF box = StringFormatter.fitRect(w, h, (float) width, (float) height, alignment);
            m.setTranslate(-left, -top);
            m.postScale(box.width() / w, box.height() / h);
            m.postTranslate(box.left, box.top);
        }
        return m;
    }
}
