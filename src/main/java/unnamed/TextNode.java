/*
 * Lays out and draws an SVG text node: updateLayout rebuilds the paint, measures the content and
 * stores its box in textBounds, which getPath and drawContent read right after calling it.
 * Attributes come from style when it is set, otherwise from properties, and font-size and
 * text-anchor fall back to the parent's style.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import org.w3c.dom.Element;

/**
 * An SVG text element: its content drawn at x, y in the resolved fill, at font-size (16 when
 * absent), placed by text-anchor. With tspan children, each tspan draws its own text.
 */
public class TextNode extends SvgNode {
    public String content = "";
    public Paint paint = new Paint();
    /** The box the text takes, from the last layout. */
    public final RectF textBounds = new RectF();

    public TextNode(SvgDocument document, Element xml, SvgNode parent, int depth) {
        super(document, xml, parent, depth);
    }

    /** Measures the text again after its content or attributes changed. */
    public final void updateLayout() {
        preparePaint();
        // Null content is measured as the empty string, giving width 0.
        float width = paint.measureText(content == null ? "" : content);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float left = anchoredX(width);
        float y = properties.positionY;
        // Ascent is negative, so the box runs from above the baseline at positionY down to the
        // descent below it.
        textBounds.set(left, y + metrics.ascent, left + width, y + metrics.descent);
    }

    public final float fontSize() {
        String size = (style != null ? style : properties).attributes.get("font-size");
        if (size == null && parent != null && parent.style != null) {
            size = parent.style.attributes.get("font-size");
        }
        try {
            // Everything but digits, dots and minus is stripped, so "12px" gives 12; a value left
            // empty or malformed throws and falls back to 16.
            return size == null ? 16f : Float.parseFloat(size.replaceAll("[^0-9.\\-]", ""));
        } catch (NumberFormatException e) {
            return 16f;
        }
    }

    private void preparePaint() {
        // Reset clears colour and size left from the previous layout; without a fill the colour
        // stays at the reset default.
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(fontSize());
        SvgStyle s = style != null ? style : properties;
        if (SvgStyle.hasValue(s.fill)) {
            paint.setColor(s.parseColor(s.fill, s.fillOpacity));
        }
    }

    private float anchoredX(float width) {
        SvgStyle s = style != null ? style : properties;
        String anchor = s.attributes.get("text-anchor");
        if (anchor == null && parent != null && parent.style != null) {
            anchor = parent.style.attributes.get("text-anchor");
        }
        // For positionX 100 and width 40, middle starts the text at 80 and end at 60; any other
        // anchor starts it at 100.
        if ("middle".equals(anchor)) {
            return properties.positionX - width / 2;
        }
        if ("end".equals(anchor)) {
            return properties.positionX - width;
        }
        return properties.positionX;
    }

    @Override
    public Path getPath() {
        updateLayout();
        Path path = new Path();
        // The path is the text's box plus every child's path, not the glyph outlines.
        path.addRect(textBounds, Path.Direction.CCW);
        for (Object child : children) {
            path.addPath(((SvgNode) child).getPath());
        }
        return path;
    }

    @Override
    public void drawContent(Canvas canvas, Paint unused) {
        // With tspan children only the children draw, and this node's own content is skipped.
        if (children.isEmpty()) {
            updateLayout();
            canvas.save();
            if (style != null && style.transform != null) {
                canvas.concat(style.transform);
            }
            // textBounds.left holds the anchored x, and the text sits on the baseline positionY;
            // save and restore keep the style transform from leaking into later drawing.
            canvas.drawText(content == null ? "" : content, textBounds.left, properties.positionY, paint);
            canvas.restore();
        } else {
            for (Object child : children) {
                ((SvgNode) child).draw(canvas, unused);
            }
        }
    }
}
