/*
 * Draws the zero level of a two-variable function held in depth, the curve where its value changes
 * sign, as chart line segments, and can shade the region on one side of it. getBounds estimates
 * where the curve lies by recursively halving a search region and keeping cells whose corners
 * differ in sign. draw does the same over the visible axes and uses a marching-squares step to
 * turn each crossing cell into pixel segments. sampleCorners supplies corner values and a sign
 * mask to all three recursions, interpolate places crossings along cell edges and lerpPoint maps
 * data to pixels. For shading, draw joins segments whose snapped end points meet into chains and
 * fills inside or outside them.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class ContourDrawable extends ChartLayer {
    /**
     * Maps a two-element {x, y} Float array to a Float; draw returns without drawing anything
     * while it is null.
     */
    public Converter depth = null;
    /**
     * Depth down to which traceContour splits every cell without sampling; draw resets it from
     * leafDepth.
     */
    public int maxDepth = 6;
    /**
     * Depth at which traceContour turns a crossing cell into segments; draw recomputes it from the
     * plot area.
     */
    public int leafDepth = 10;
    /** The level band an inequality's shading spans. */
    public float[] fillStops;

    @Override
    public final RectF getBounds(AxisScale axisScale) {
        float min = axisScale.min;
        float max = axisScale.max;
        // The search spans x from min to max and y from -extent to extent, five times the larger
        // axis magnitude: for min -2 and max 3, extent is 15, giving a 5 by 30 region starting at
        // (-2, -15).
        float extent = Math.max(Math.abs(max), Math.abs(min)) * 5.0f;
        float bottom = -extent;
        float width = max - min;
        float height = extent - bottom;
        // Start from sentinel values; they remain when no contour cell was found
        float[] bounds = {8.5070587E37f, 8.5070587E37f, -8.5070587E37f, -8.5070587E37f};
        // Wide regions get the full quad split; narrower ones are searched only along their two
        // diagonal strips.
        if (extent > 100.0f) {
            subdivideFill(min, bottom, width, height, 0, bounds);
        } else {
            subdivideStrip(min, bottom, width, height, true, 0, bounds);
            subdivideStrip(min, bottom, width, height, false, 0, bounds);
        }
        // bounds[1] above the threshold still holds the sentinel, so no cell was found, and equal
        // bottom and top give no height; either way a fixed band from -10 to 10 over the x range
        // is used.
        if (bounds[1] > 5.6713724E37f || bounds[1] == bounds[3]) {
            bounds = new float[]{min, -10.0f, max, 10.0f};
        }
        return new RectF(bounds[0], bounds[1], bounds[2], bounds[3]);
    }

    @Override
    public final void draw(Canvas canvas, AxisStyle axisStyle, ChartAxis xAxis, ChartAxis yAxis) {
        if (this.depth == null) {
            return;
        }
        // leafDepth is log base 4 of the plot area in pixels, rounded and clamped to 5..10: 100 by
        // 100 pixels gives log4(10000) ≈ 6.64, so 7, and 1000 by 800 gives about 9.81, so 10. Each
        // level quarters a cell, so this ties leaf cell size to the pixel area.
        this.leafDepth = Math.min(10, Math.max(5, FileUtils.toInt(Long.valueOf(Math.round(Math.log(axisStyle.bounds.width() * axisStyle.bounds.height()) / Math.log(4.0))))));
        // Two thirds of leafDepth in integer division, at most 6: 7 gives 4 and 10 gives 6.
        this.maxDepth = Math.min((this.leafDepth * 2) / 3, 6);
        AxisScale xRange = xAxis.computeRange();
        AxisScale yRange = yAxis.computeRange();
        float xMin = xRange.min;
        float xMax = xRange.max;
        float yMin = yRange.min;
        float yMax = yRange.max;
        ArrayList<PointF[]> segments = new ArrayList<>();
        // Segments come back already in pixel coordinates, which the snapping and the 6-pixel
        // closing test below rely on.
        traceContour(xMin, yMin, xMax - xMin, yMax - yMin, 0, segments, axisStyle);
        Path path = new Path();
        for (PointF[] segment : segments) {
            path.moveTo(segment[0].x, segment[0].y);
            path.lineTo(segment[1].x, segment[1].y);
        }
        // Fill mode 1 draws only the curve; every other mode builds the chains below first.
        if (!StringFormatter.matches(this.fillMode, 1)) {
            // Snap end points to an even grid so that touching segments share their end points
            for (int i = 0; i < segments.size(); i++) {
                PointF[] snapped = new PointF[segments.get(i).length];
                for (int j = 0; j < segments.get(i).length; j++) {
                    PointF point = segments.get(i)[j];
                    // The cast truncates before the integer halving: 7.8 becomes 7, then 3, then
                    // 6, and -3.5 becomes -3, then -1, then -2, as both steps round toward zero.
                    snapped[j] = new PointF((int) point.x / 2 * 2, (int) point.y / 2 * 2);
                }
                segments.set(i, snapped);
            }
            Collections.sort(segments, new EntryComparator((byte) 17));
            ArrayList components = new ArrayList();
            // Adjacency map from each end point to the points it shares a segment with; PointF
            // compares by coordinates, so snapped points that coincide share one entry.
            HashMap graph = new HashMap();
            for (PointF[] segment : segments) {
                if (!graph.containsKey(segment[0])) {
                    graph.put(segment[0], new ArrayList());
                }
                if (!graph.containsKey(segment[1])) {
                    graph.put(segment[1], new ArrayList());
                }
                ((List) graph.get(segment[0])).add(segment[1]);
                ((List) graph.get(segment[1])).add(segment[0]);
            }
            // visited is shared across all starts, so each point lands in exactly one component.
            HashSet visited = new HashSet();
            Iterator keyIterator = graph.keySet().iterator();
            while (keyIterator.hasNext()) {
                PointF start = (PointF) keyIterator.next();
                if (!visited.contains(start)) {
                    ArrayList component = new ArrayList();
                    collectConnected(start, graph, visited, component);
                    components.add(component);
                }
            }
            Path fillPath = new Path();
            Iterator componentIterator = components.iterator();
            while (componentIterator.hasNext()) {
                List component = (List) componentIterator.next();
                // A one-point component arises when both ends of a segment snap to the same point,
                // and it is skipped.
                if (component.size() > 1) {
                    PointF first = (PointF) component.get(0);
                    PointF last = (PointF) component.get(component.size() - 1);
                    fillPath.moveTo(first.x, first.y);
                    // Points are joined in depth-first visiting order, which traces the chain in
                    // sequence only when the component is a simple path or loop.
                    for (int index = 1; index < component.size(); index++) {
                        fillPath.lineTo(((PointF) component.get(index)).x, ((PointF) component.get(index)).y);
                    }
                    // The chain is closed when its last point lies within 6 pixels of its first.
                    if (PointF.length(last.x - first.x, last.y - first.y) < 6.0f) {
                        fillPath.close();
                    }
                }
            }
            Paint fillPaint = getFillPaint();
            // Mode 2 with shading wanted, or mode 3 without it, fills the chains themselves; the
            // two opposite pairings fill everything else.
            if ((StringFormatter.matches(this.fillMode, 2) && axisStyle.shadeWanted) || (StringFormatter.matches(this.fillMode, 3) && !axisStyle.shadeWanted)) {
                fillPath.setFillType(Path.FillType.WINDING);
                canvas.drawPath(fillPath, fillPaint);
            } else if ((StringFormatter.matches(this.fillMode, 3) && axisStyle.shadeWanted) || (StringFormatter.matches(this.fillMode, 2) && !axisStyle.shadeWanted)) {
                Path outsidePath = new Path();
                // Under even-odd filling, the plot rectangle plus the chains shades the area
                // outside the chains and leaves their insides clear.
                outsidePath.addRect(axisStyle.bounds, Path.Direction.CCW);
                outsidePath.addPath(fillPath);
                outsidePath.setFillType(Path.FillType.EVEN_ODD);
                canvas.drawPath(outsidePath, fillPaint);
            }
        }
        // The curve is drawn last so the fill never covers it.
        canvas.drawPath(path, getLinePaint());
    }

    // Returns the four corner values and, last, a bit mask of the corners that are negative
    public final float[] sampleCorners(float x, float y, float width, float height) {
        float mask;
        float value0 = ((Float) this.depth.convert(new Float[]{x, y})).floatValue();
        float value1 = ((Float) this.depth.convert(new Float[]{x + width, y})).floatValue();
        float value2 = ((Float) this.depth.convert(new Float[]{x + width, y + height})).floatValue();
        float value3 = ((Float) this.depth.convert(new Float[]{x, y + height})).floatValue();
        // Bit 1 is (x, y), 2 is (x + width, y), 4 is (x + width, y + height) and 8 is (x, y +
        // height); a mask of 0 means no corner is negative and 15 means all are, which every
        // caller treats as no crossing.
        int bits = value0 < 0.0f ? 1 : 0;
        if (value1 < 0.0f) {
            bits |= 2;
        }
        if (value2 < 0.0f) {
            bits |= 4;
        }
        if (value3 < 0.0f) {
            mask = bits | 8;
        } else {
            mask = bits;
        }
        return new float[]{value0, value1, value2, value3, mask};
    }

    public static float interpolate(float start, float end, float valueStart, float valueEnd) {
        float delta = valueEnd - valueStart;
        // A zero, infinite or NaN difference gives no usable slope, so the midpoint is returned.
        if (Float.isInfinite(delta) || Float.isNaN(delta) || delta == 0.0f) {
            return (start + end) / 2.0f;
        }
        // Linear root between the two samples: start 0 and end 1 with values -1 and 3 give 1 - 3/4
        // = 0.25.
        return end - (((end - start) * valueEnd) / delta);
    }

    public static PointF lerpPoint(AxisStyle axisStyle, float x, float y) {
        // Data y grows upward while pixel y grows downward, so the scaled y is subtracted from the
        // origin.
        return new PointF((axisStyle.pixelScale.x * x) + axisStyle.origin.x, axisStyle.origin.y - (axisStyle.pixelScale.y * y));
    }

    public final void subdivideFill(float x, float y, float width, float height, int level, float[] bounds) {
        // The first four levels split into quarters without sampling, giving 256 cells; each is
        // then sampled, and only mixed-sign cells split further, down to level 7.
        if (level < 4) {
            float halfWidth = width / 2.0f;
            float halfHeight = height / 2.0f;
            int nextLevel = level + 1;
            subdivideFill(x, y, halfWidth, halfHeight, nextLevel, bounds);
            subdivideFill(x + halfWidth, y, halfWidth, halfHeight, nextLevel, bounds);
            subdivideFill(x, y + halfHeight, halfWidth, halfHeight, nextLevel, bounds);
            subdivideFill(x + halfWidth, y + halfHeight, halfWidth, halfHeight, nextLevel, bounds);
            return;
        }
        int mask = (int) sampleCorners(x, y, width, height)[4];
        // A cell whose four corners share a sign is dropped without sampling its interior.
        if (mask <= 0 || mask >= 15) {
            return;
        }
        if (level < 7) {
            float halfWidth = width / 2.0f;
            float halfHeight = height / 2.0f;
            int nextLevel = level + 1;
            subdivideFill(x, y, halfWidth, halfHeight, nextLevel, bounds);
            subdivideFill(x + halfWidth, y, halfWidth, halfHeight, nextLevel, bounds);
            subdivideFill(x, y + halfHeight, halfWidth, halfHeight, nextLevel, bounds);
            subdivideFill(x + halfWidth, y + halfHeight, halfWidth, halfHeight, nextLevel, bounds);
            return;
        }
        // Level-7 mixed cells widen bounds; y is taken as growing upward, so bounds[1] is the
        // lowest y found.
        bounds[0] = Math.min(x, bounds[0]);
        bounds[1] = Math.min(y, bounds[1]);
        bounds[2] = Math.max(x + width, bounds[2]);
        bounds[3] = Math.max(y + height, bounds[3]);
    }

    public final void subdivideStrip(float x, float y, float width, float height, boolean mainDiagonal, int level, float[] bounds) {
        // Each step keeps two of the four quarters, lower-left and upper-right when mainDiagonal
        // is set, otherwise lower-right and upper-left, so six levels give 64 cells along one
        // diagonal of the region.
        if (level < 6) {
            float halfHeight = height / 2.0f;
            float halfWidth = width / 2.0f;
            int nextLevel = level + 1;
            subdivideStrip(x + (mainDiagonal ? 0.0f : halfWidth), y, halfWidth, halfHeight, mainDiagonal, nextLevel, bounds);
            subdivideStrip(x + (mainDiagonal ? halfWidth : 0.0f), y + halfHeight, halfWidth, halfHeight, mainDiagonal, nextLevel, bounds);
            return;
        }
        int mask = (int) sampleCorners(x, y, width, height)[4];
        if (mask <= 0 || mask >= 15) {
            return;
        }
        // Mixed cells on the strip are refined two more levels, to 8, before they widen bounds.
        if (level < 8) {
            float halfHeight = height / 2.0f;
            float halfWidth = width / 2.0f;
            int nextLevel = level + 1;
            subdivideStrip(x + (mainDiagonal ? 0.0f : halfWidth), y, halfWidth, halfHeight, mainDiagonal, nextLevel, bounds);
            subdivideStrip(x + (mainDiagonal ? halfWidth : 0.0f), y + halfHeight, halfWidth, halfHeight, mainDiagonal, nextLevel, bounds);
            return;
        }
        bounds[0] = Math.min(x, bounds[0]);
        bounds[1] = Math.min(y, bounds[1]);
        bounds[2] = Math.max(x + width, bounds[2]);
        bounds[3] = Math.max(y + height, bounds[3]);
    }

    // Marching squares: cells crossing the zero level are split down to leafDepth, then emit segments
    public final void traceContour(float x, float y, float width, float height, int level, ArrayList segments, AxisStyle axisStyle) {
        // Above maxDepth every cell splits regardless of sign, so sampling only starts at maxDepth
        // resolution.
        if (level < this.maxDepth) {
            float halfWidth = width / 2.0f;
            float halfHeight = height / 2.0f;
            int nextLevel = level + 1;
            traceContour(x, y, halfWidth, halfHeight, nextLevel, segments, axisStyle);
            traceContour(x + halfWidth, y, halfWidth, halfHeight, nextLevel, segments, axisStyle);
            traceContour(x, y + halfHeight, halfWidth, halfHeight, nextLevel, segments, axisStyle);
            traceContour(x + halfWidth, y + halfHeight, halfWidth, halfHeight, nextLevel, segments, axisStyle);
            return;
        }
        float[] corners = sampleCorners(x, y, width, height);
        int mask = (int) corners[4];
        if (mask <= 0 || mask >= 15) {
            return;
        }
        // Below leafDepth a mixed cell splits again; at leafDepth it emits segments.
        if (level >= this.leafDepth) {
            float bottom = y + height;
            float right = x + width;
            float value0 = corners[0];
            float value1 = corners[1];
            float value2 = corners[2];
            float value3 = corners[3];
            // Crossings per edge: topX lies on y, bottomX on y + height, leftY on x and rightY on
            // x + width; each case uses only the edges whose ends differ in sign.
            float topX = interpolate(x, right, value0, value1);
            float bottomX = interpolate(x, right, value3, value2);
            float leftY = interpolate(y, bottom, value0, value3);
            float rightY = interpolate(y, bottom, value1, value2);
            // Complementary masks, such as 1 and 14, put the crossing on the same two edges and so
            // share a segment.
            switch (mask) {
                case 1:
                case 14:
                    segments.add(new PointF[]{lerpPoint(axisStyle, x, leftY), lerpPoint(axisStyle, topX, y)});
                    return;
                case 2:
                case 13:
                    segments.add(new PointF[]{lerpPoint(axisStyle, topX, y), lerpPoint(axisStyle, right, rightY)});
                    return;
                case 3:
                case 12:
                    segments.add(new PointF[]{lerpPoint(axisStyle, right, rightY), lerpPoint(axisStyle, x, leftY)});
                    return;
                case 4:
                case 11:
                    segments.add(new PointF[]{lerpPoint(axisStyle, right, rightY), lerpPoint(axisStyle, bottomX, bottom)});
                    return;
                // Masks 5 and 10 are saddles with opposite corners negative; each emits two
                // segments, and the pairing of edges is fixed per case without sampling the
                // centre.
                case 5:
                    segments.add(new PointF[]{lerpPoint(axisStyle, bottomX, bottom), lerpPoint(axisStyle, x, leftY)});
                    segments.add(new PointF[]{lerpPoint(axisStyle, topX, y), lerpPoint(axisStyle, right, rightY)});
                    return;
                case 6:
                case 9:
                    segments.add(new PointF[]{lerpPoint(axisStyle, bottomX, bottom), lerpPoint(axisStyle, topX, y)});
                    return;
                case 7:
                case 8:
                    segments.add(new PointF[]{lerpPoint(axisStyle, bottomX, bottom), lerpPoint(axisStyle, x, leftY)});
                    return;
                case 10:
                    segments.add(new PointF[]{lerpPoint(axisStyle, x, leftY), lerpPoint(axisStyle, topX, y)});
                    segments.add(new PointF[]{lerpPoint(axisStyle, right, rightY), lerpPoint(axisStyle, bottomX, bottom)});
                    return;
                default:
                    return;
            }
        }
        float halfWidth = width / 2.0f;
        float halfHeight = height / 2.0f;
        int nextLevel = level + 1;
        traceContour(x, y, halfWidth, halfHeight, nextLevel, segments, axisStyle);
        traceContour(x + halfWidth, y, halfWidth, halfHeight, nextLevel, segments, axisStyle);
        traceContour(x, y + halfHeight, halfWidth, halfHeight, nextLevel, segments, axisStyle);
        traceContour(x + halfWidth, y + halfHeight, halfWidth, halfHeight, nextLevel, segments, axisStyle);
    }

    /**
     * Recursive depth-first walk, so recursion depth grows with the length of a chain.
     */
    public static void collectConnected(PointF point, HashMap graph, HashSet visited, ArrayList component) {
        visited.add(point);
        component.add(point);
        for (PointF neighbour : (List<PointF>) graph.get(point)) {
            if (!visited.contains(neighbour)) {
                collectConnected(neighbour, graph, visited, component);
            }
        }
    }
}
