/*
 * Draws a pie chart into the chart area's bounds, with one slice per value sized by its share of
 * the total. Slice colors and labels cycle by index, and each slice is filled and then outlined.
 * The label paint is borrowed from the chart area and its original color is restored at the end.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Size;

import java.util.List;

public final class PieChartDrawable extends ChartLayer {
	public List values;
	public List labels;
	public String[] colors;
	public String centerText;
	public float strokeWidth;
	public short alpha;
	public Paint strokePaint;
	public Paint fillPaint;

	@Override
	public final void draw(
			final Canvas canvas, final AxisStyle chartArea, final ChartAxis xAxis, final ChartAxis yAxis) {
		List labels = this.labels;
		List values = this.values;
		// An empty value list draws nothing.
		if (values.size() == 0) {
			return;
		}
		Paint paint = fillPaint;
		paint.reset();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		Paint paint2 = strokePaint;
		paint2.reset();
		paint2.setAntiAlias(true);
		paint2.setStyle(Paint.Style.STROKE);
		// A color string that fails to parse falls back to opaque black.
		paint2.setColor(ColorUtil.parseColor(Color.BLACK, centerText));
		paint2.setStrokeWidth(strokeWidth);
		int valueCount = values.size();
		// The total of all values sets every sweep. A total of zero makes each sweep NaN or
		// infinite.
		float total = 0f;
		for (Float value : (List<Float>) values) {
			total = value + total;
		}
		float centerX = chartArea.bounds.centerX();
		float centerY = chartArea.bounds.centerY();
		// The smaller side sets the diameter so the circle fits the bounds, and rect is the square
		// around the center.
		float diameter = Math.min(chartArea.bounds.width(), chartArea.bounds.height());
		float radius = diameter / 2.0F;
		RectF rect =
				new RectF(
						centerX - radius,
						centerY - radius,
						centerX + radius,
						centerY + radius);
		Paint paint3 = chartArea.getLabelPaint();
		int originalColor = paint3.getColor();
		float startAngle = 0f;
		for (int i = 0; i < valueCount; i += 1) {
			// Sweeps add up to 360 degrees. For example, values 1, 1 and 2 give 90, 90 and 180
			// degrees, starting at 0 and accumulating through startAngle.
			float sweepAngle = (Float) values.get(i) * 360.0F / total;
			// With two colors over three slices the colors run 0, 1, 0. The field alpha replaces
			// whatever alpha the parsed color had.
			String hexColorStr = this.colors[i % this.colors.length];
			int defValue = ColorUtil.parseColor(Color.BLACK, hexColorStr);
			paint.setColor(Color.argb(alpha, Color.red(defValue), Color.green(defValue), Color.blue(defValue)));
			canvas.drawArc(
					rect,
					startAngle,
					sweepAngle,
					true,
					paint);
			// The same wedge is drawn again with the stroke paint to outline the slice.
			canvas.drawArc(
					rect,
					startAngle,
					sweepAngle,
					true,
					paint2);
			// Labels cycle modulo their count as well, so fewer labels than slices repeat.
			if (labels.size() > 0) {
				String label = (String) labels.get(i % labels.size());
				// Middle of the slice, in radians.
				double midAngle = (sweepAngle / 2.0F + startAngle) / 180.0F * 3.141592653589793;
				Size size = ImageEncoder.measureText(paint3, label);
				// Labels sit at half the radius. Shifting left by half the text width and down by
				// half its height centers the text on that point.
				float labelRadius = diameter / 4.0F;
				float x = (float) Math.cos(midAngle) * labelRadius + centerX - size.getWidth() / 2;
				float y = labelRadius * (float) Math.sin(midAngle) + centerY + size.getHeight() / 2;
				// The label color is derived from the slice's parsed color, not from the
				// alpha-adjusted fill.
				paint3.setColor(ImageEncoder.getReadableTextColor(defValue));
				canvas.drawText(label, x, y, paint3);
			}
			startAngle += sweepAngle;
		}
		paint3.setColor(originalColor);
	}
}
