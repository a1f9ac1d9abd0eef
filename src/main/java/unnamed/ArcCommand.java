/*
 * Paints a band filled with a three-colour gradient along the segment running from (startX,
 * startY) to the end point of line. draw combines the parent matrix with a translation to the
 * start point and a rotation by computeAngle, then fills a rectangle as long as the segment and
 * offset units thick. The gradient runs across the band's thickness, using the colours held in the
 * PaintState.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

public final class ArcCommand extends EdgeBoundaryArray {
    public final LineSegment line;
    public final float startX;
    public final float startY;

    public ArcCommand(LineSegment line, float width, float height) {
        this.line = line;
        this.startX = width;
        this.startY = height;
    }

    @Override
    public final void draw(Matrix parentMatrix, PaintState state, int offset, Canvas canvas) {
        LineSegment edge = line;
        // This is the band's length. For example, a start of (0,0) and an end of (3,4) give 5.
        float hypotenuse = (float) Math.hypot(edge.y - startY, edge.x - startX);
        RectF rect = new RectF(0, 0, hypotenuse, 0);
        Matrix matrix = this.matrix;
        matrix.set(parentMatrix);
        matrix.preTranslate(this.startX, this.startY);
        matrix.preRotate(computeAngle());

        // These two steps leave the rectangle spanning from -offset to 0 in local y, so the band
        // lies on the negative-y side of the line. For example, offset 10 gives top -10 and bottom
        // 0.
        rect.bottom += offset;
        rect.offset(0, -offset);
        // gradientColors is a shared static array that is overwritten on every draw.
        int[] colors = PaintState.gradientColors;
        colors[0] = state.startColor;
        colors[1] = state.midColor;
        colors[2] = state.endColor;
        Paint paint = state.paint;
        float left = rect.left;
        float top = rect.top;
        float bottom = rect.bottom;
        paint.setShader(new LinearGradient(left, top, left, bottom, PaintState.gradientColors, PaintState.gradientPositions, Shader.TileMode.CLAMP));
        canvas.save();
        canvas.concat(matrix);
        canvas.drawRect(rect, paint);
        canvas.restore();
    }


    /**
     * atan keeps the result between -90 and 90 degrees. For example, dy 4 and dx 3 give about
     * 53.13 degrees, and dx 0 with nonzero dy gives ±90 because float division yields infinity.
     */
    public final float computeAngle() {
        LineSegment edge = line;
        return (float) Math.toDegrees(Math.atan((edge.y - this.startY) / (edge.x - this.startX)));
    }
}
