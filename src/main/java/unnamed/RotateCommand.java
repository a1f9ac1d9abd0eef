/*
 * Draws an arc sector shaded by a radial gradient whose colour band covers the outer offset pixels
 * of the oval. A negative sweep uses the colours in reverse order on the unexpanded bounds. A
 * non-negative sweep builds the sector path, expands the bounds outward by offset and clips the
 * sector out of the canvas. The colour and position arrays are shared statics that each draw
 * overwrites.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

@SuppressWarnings("deprecation")
public final class RotateCommand extends EdgeBoundaryArray {
  public final ArcParams state;

  public RotateCommand(ArcParams state) {

    this.state = state;
  }

  @Override
  public final void draw(
      Matrix matrix, PaintState paintState, int offset, Canvas canvas) {

    RectF info0 = ArcParams.scratchBounds;

    float starRadius = state.startAngle;
    float endRadius = state.sweepAngle;
    RectF rectF = new RectF(state.left, state.top, state.right, state.bottom);

    Paint paint = paintState.arcPaint;

    boolean bool = endRadius < 0;
    Path path = paintState.arcPath;
    int[] stops = PaintState.gradientColors;

    if (bool) {
      stops[0] = 0;
      stops[1] = paintState.endColor;
      stops[2] = paintState.midColor;
      stops[3] = paintState.startColor;
    }

    else {
      path.rewind();
      path.moveTo(rectF.centerX(), rectF.centerY());
      path.arcTo(rectF, starRadius, endRadius);
      path.close();

      int inset = -offset;
      rectF.inset(inset, inset);
      stops[0] = 0;

      stops[1] = paintState.startColor;
      stops[2] = paintState.midColor;
      stops[3] = paintState.endColor;
    }

    float width = rectF.width();
    float radius = width / 2;
    // RadialGradient needs a positive radius, so an empty or inverted oval draws nothing.
    if (radius <= 0) return;

    // For example, radius 50 and offset 10 put positions[1] at 0.8 and positions[2] at 0.9, which
    // places the colour band in the outer fifth of the radius.
    float position0 = 1f - offset / radius;
    float[] positions = PaintState.gradientPositions;
    positions[1] = position0;
    positions[2] = position0 + ((1f - position0) / 2.0f);

    RadialGradient rg =
        new RadialGradient(
            rectF.centerX(),
            rectF.centerY(),
            radius,
            stops,
            positions,
            Shader.TileMode.CLAMP);

    paint.setShader(rg);

    canvas.save();
    canvas.concat(matrix);
    // Scaling y by height/width stretches the circular gradient to follow the oval's proportions.
    canvas.scale(1.0f, rectF.height() / rectF.width());

    if (!bool) {
      // DIFFERENCE removes the sector's interior from the clip, so the gradient shows only outside
      // the sector.
      canvas.clipPath(path, Region.Op.DIFFERENCE);

      canvas.drawPath(path, paintState.clipPaint);
    }

    canvas.drawArc(rectF, starRadius, endRadius, true, paint);
    canvas.restore();
  }
}
