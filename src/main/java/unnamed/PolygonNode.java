package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import org.w3c.dom.Element;

/**
 * An SVG polygon: the points attribute read as x,y pairs, closed back to the first point. A
 * trailing unpaired coordinate is ignored.
 */
public final class PolygonNode extends SvgNode {

    public PolygonNode(SvgDocument document, Element xml, SvgNode parent, int depth) {
        super(document, xml, parent, depth);
    }

    @Override
    public final Path getPath() {
        Path path = new Path();
        float[] points = properties.points;
        int count = points.length / 2;
        if (count == 0) {
            return path;
        }
        path.moveTo(points[0], points[1]);
        for (int i = 1; i < count; i++) {
            path.lineTo(points[i * 2], points[i * 2 + 1]);
        }
        path.close();
        return path;
    }

    @Override
    public final void drawContent(Canvas canvas, Paint paint) {
        drawFillAndStroke(canvas, paint);
    }
}
