package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import org.w3c.dom.Element;

/**
 * An SVG rect: x, y, width and height, with corners rounded by rx and ry (one of them stands for
 * both when the other is absent).
 */
public final class RectNode extends SvgNode {

    public RectNode(SvgDocument document, Element xml, SvgNode parent, int depth) {
        super(document, xml, parent, depth);
    }

    @Override
    public final Path getPath() {
        Path path = new Path();
        RectF rect = new RectF(properties.positionX, properties.positionY,
                properties.positionX + properties.width, properties.positionY + properties.height);
        float rx = properties.radiusX > 0 ? properties.radiusX : properties.radiusY;
        float ry = properties.radiusY > 0 ? properties.radiusY : properties.radiusX;
        if (rx > 0 || ry > 0) {
            path.addRoundRect(rect, Math.min(rx, rect.width() / 2), Math.min(ry, rect.height() / 2), Path.Direction.CCW);
        } else {
            path.addRect(rect, Path.Direction.CCW);
        }
        return path;
    }

    @Override
    public final void drawContent(Canvas canvas, Paint paint) {
        drawFillAndStroke(canvas, paint);
    }
}
