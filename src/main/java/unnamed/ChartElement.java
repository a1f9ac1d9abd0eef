/*
 * Draws a bar series on an Android Canvas and reports its data extent. Bar i sits at startX +
 * i*barWidth in data units, with a height of valueScale times values[i]. draw maps both through
 * the AxisStyle pixel scale and origin, while getBounds gives the horizontal span and the scaled
 * min and max. fillPaint and strokePaint are reused and reset on every draw, so both must exist
 * before drawing.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.Arrays;

public final class ChartElement extends ChartLayer {

   public float strokeWidth;
   public float barWidth;
   public int[] values;
   public String strokeColor;
   public String fillColor;
   public byte count;
   public float startX;
   public float valueScale;
   public float endX;
   public Paint fillPaint;
   public Paint strokePaint;


   public ChartElement() {
   }

   @Override
   public final RectF getBounds(AxisScale axisScale) {
      float scale = this.valueScale;
      int[] values = this.values;
      RectF bounds;
      // With no values the bounds collapse to zero height on the value axis.
      if(values.length == 0) {
         bounds = new RectF(this.startX, 0.0F, this.endX, 0.0F);
      } else {
         // Top takes the smallest scaled value and bottom the largest; values {3,-1,5} with
         // valueScale 2 give top -2 and bottom 10.
         int extreme = Arrays.stream(this.values).min().orElse(0);
         float top = scale * (float)extreme;
         extreme = Arrays.stream(this.values).max().orElse(0);
         bounds = new RectF(this.startX, top, this.endX, scale * (float)extreme);
      }

      return bounds;
   }

   @Override
   public final void drawLegendIcon(Canvas canvas, RectF area) {
      if(this.values.length != 0) {
         Paint fill = this.fillPaint;
         fill.reset();
         fill.setAntiAlias(true);
         fill.setStyle(Paint.Style.FILL);
         fill.setColor(ColorUtil.parseColor(Color.BLACK, this.fillColor));
         Paint stroke = this.getStrokePaint();
         canvas.drawRect(area, fill);
         if(stroke != null) {
            canvas.drawRect(area, stroke);
         }
      }

   }

   @Override
   public final void draw(Canvas canvas, AxisStyle transform, ChartAxis xAxis, ChartAxis yAxis) {
      if(this.values.length != 0) {
         Paint fill = this.fillPaint;
         fill.reset();
         fill.setAntiAlias(true);
         fill.setStyle(Paint.Style.FILL);
         fill.setColor(ColorUtil.parseColor(Color.BLACK, this.fillColor));
         float width = this.barWidth * transform.pixelScale.x;
         Paint stroke = this.getStrokePaint();

         // Only the first count entries are drawn, which need not be all of values.
         for(int index = 0; index < this.count; ++index) {
            float x = this.startX;
            float position = (float)index;
            float step = this.barWidth;
            float value = (float)this.values[index];
            x += position * step;
            float height = this.valueScale * value;
            PointF scale = transform.pixelScale;
            PointF origin = transform.origin;
            // Trace: startX 0, barWidth 2 and index 3 give x 6; pixelScale (10,10) and origin
            // (5,100) put left at 65 with width 20. Value 4 with valueScale 0.5 gives height 2, so
            // top is 80 and bottom lands back on origin.y at 100.
            float left = scale.x * x + origin.x;
            float top = origin.y - scale.y * height;
            RectF bar = new RectF(left, top, left + width, top + transform.pixelScale.y * height);
            canvas.drawRect(bar, fill);
            if(stroke != null) {
               canvas.drawRect(bar, stroke);
            }
         }
      }

   }

   public final Paint getStrokePaint() {
      // No outline is drawn without a stroke color or with zero width, and callers test for null.
      if(this.strokeColor == null || this.strokeWidth == 0.0F) {
         return null;
      }
      Paint stroke = this.strokePaint;
      stroke.reset();
      stroke.setAntiAlias(true);
      stroke.setStyle(Paint.Style.STROKE);
      stroke.setColor(ColorUtil.parseColor(Color.BLACK, this.strokeColor));
      stroke.setStrokeWidth(this.strokeWidth);
      return stroke;
   }
}
