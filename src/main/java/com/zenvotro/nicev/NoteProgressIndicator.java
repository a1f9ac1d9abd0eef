/*
 * Draws a rectangular progress view: an outlined box inset by half a border size, where the border
 * size is a quarter of the shorter side; a filled bar along the bottom whose length follows
 * completionLevel; an optional icon centred above the bar; and, once the level reaches 1, a white
 * disc in the top right corner with a built-in vector path drawn over it. The constructor reads
 * colours and sizes from styled attributes, parses a fixed SVG path string into (command, values)
 * pairs and replays them onto an android.graphics.Path, whose bounds it stores. onDraw reads only
 * the fields, so each setter takes effect on the next draw.
 */
package com.zenvotro.nicev;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.CollectionUtils;
import unnamed.PathNode;
import unnamed.StringFormatter;
import unnamed.ImageEncoder;
import unnamed.ThemeAttrs;

public class NoteProgressIndicator extends androidx.appcompat.widget.AppCompatImageView {

    /**
     * Extent of path in the path's own coordinates, filled once in the constructor and used by
     * onDraw as the source rectangle when the path is fitted into the corner.
     */
    public RectF bounds;
    /**
     * One Paint is shared by every shape in onDraw, and each step sets colour and style before it
     * draws, so the order of those calls matters.
     */
    public Paint paint;
    /**
     * Built once from the fixed path data; the constructor shadows this name with a local String,
     * so it assigns through this.path.
     */
    public Path path;

    /**
     * Holds the already tinted copy made by setIcon; null skips icon drawing.
     */
    public Bitmap icon = null;
    /**
     * At 1 or above, the bar is full and the corner badge appears; the bar width is clamped with
     * Math.min(1, ...), but values below 0 are not clamped.
     */
    public float completionLevel = 0;
    public float outlineWidth = 4;
    public int edgeColor = Color.LTGRAY;
    public int indicatorColor = Color.GREEN;

    /**
     * Insets every side by half the border size. Example: a 200x100 view has border 25, so the
     * rectangle is (12.5, 12.5, 187.5, 87.5).
     */
    public final RectF getInsetBounds(){
        float offset = getBorderSize() / 2;
        return new RectF(offset, offset, getWidth() - offset, getHeight() - offset);
    }

    /**
     * A quarter of the shorter side, so it follows the view size and is 0 before layout.
     */
    public final float getBorderSize(){
        return Math.min(getWidth(), getHeight()) / 4;
    }

    public float getCompletionLevel() {
        return completionLevel;
    }

    public int getEdgeColor() {
        return edgeColor;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public int getIndicatorColor() {
        return indicatorColor;
    }

    public float getOutlineWidth() {
        return outlineWidth;
    }

    public NoteProgressIndicator(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Only this constructor builds paint, path and bounds; onDraw uses all three, so the
     * one-argument constructor delegates here.
     */
    public NoteProgressIndicator(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Indices into ThemeAttrs.themeAttrs; each getter falls back to the current field value,
        // so the field initialisers act as defaults, and recycle in finally releases the array
        // even if a getter throws.
        TypedArray a = getContext().obtainStyledAttributes(attrs, ThemeAttrs.themeAttrs, 0, 0);
        try {
            completionLevel = a.getFloat(5, completionLevel);
            outlineWidth = a.getDimension(26, outlineWidth);
            edgeColor = a.getColor(7, edgeColor);
            indicatorColor = a.getColor(17, indicatorColor);
        } finally {
            a.recycle();
        }

        paint = new Paint();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);

        PointF position = new PointF();
        // Flat list of single-segment commands: each entry holds exactly the values one drawing
        // call needs, so the replay loop below can index values directly.
        ArrayList<Pair<String, Float[]>> commandList = new ArrayList<>();
        // scientific E notation regex
        Pattern eFinder = Pattern.compile("[\\d\\.]+E\\-\\d+", Pattern.CASE_INSENSITIVE);

        // parse the SVG path data into (command, values) pairs
        Pattern numberArrayFinder = Pattern.compile("([a-z])([\\d\\.\\-,\\+\\s]*)", Pattern.CASE_INSENSITIVE);
        // Path data in SVG path syntax; the parser below knows all ten SVG command letters.
        String path = "M12,2C6.48,2 2,6.48 2,12s4.48,10 10,10 10,-4.48 10,-10S17.52,2 12,2zM10,17l-5,-5 1.41,-1.41L10,14.17l7.59,-7.59L19,8l-9,9z";

        // A space before each sign splits numbers written back to back, so "10,-4.48" becomes "10,
        // -4.48" and "1.41-1.41" becomes two tokens; a sign straight after a letter only gains a
        // space that trim removes.
        path = path.replace("-", " -");
        path = path.replace("+", " +");

        // Each match is one command letter plus the run of digits, signs, dots, commas and spaces
        // after it, up to the next letter.
        Matcher numberArrayMatcher = numberArrayFinder.matcher(path);

        while (numberArrayMatcher.find()) {
            String command = numberArrayMatcher.group(1);
            String valueTextList = numberArrayMatcher.group(2).trim();
            // Commands with no numbers, such as z, are stored with an empty array and skip the
            // grouping below.
            if (valueTextList.length() == 0) {
                Pair<String, Float[]> entry = new Pair<String, Float[]>(command, new Float[0]);
                commandList.add(entry);
                continue;
            }
            List<Float> valueList = new ArrayList<Float>();
            // If any token fails to parse, the whole list is emptied, so that command adds no
            // entries rather than partial ones.
            try {
                String[] numbers = PathNode.splitNumbers(valueTextList);
                valueList = new ArrayList<>();
                for (int i = 0; i < numbers.length; i++) {
                    valueList.add(Float.valueOf(numbers[i]));
                }
            } catch (Exception e) {
                valueList = new ArrayList<>();
            }

            List<Pair<String, Float[]>> subCommandList = new ArrayList<>();
            String commandName = "";
            int valuesPerGroup = 0;
            // Maps the letter to its upper-case name and to how many values one segment consumes;
            // unknown letters get an empty name and zero.
            switch (command.toLowerCase()) {
                case "a":
                    commandName = "A";
                    valuesPerGroup = 7;
                    break;
                case "c":
                    commandName = "C";
                    valuesPerGroup = 6;
                    break;
                case "z":
                    commandName = "Z";
                    valuesPerGroup = 0;
                    break;
                case "m":
                    commandName = "M";
                    valuesPerGroup = 2;
                    break;
                case "l":
                    commandName = "L";
                    valuesPerGroup = 2;
                    break;
                case "s":
                    commandName = "S";
                    valuesPerGroup = 4;
                    break;
                case "h":
                    commandName = "H";
                    valuesPerGroup = 1;
                    break;
                case "v":
                    commandName = "V";
                    valuesPerGroup = 1;
                    break;
                case "t":
                    commandName = "T";
                    valuesPerGroup = 2;
                    break;
                case "q":
                    commandName = "Q";
                    valuesPerGroup = 4;
                    break;
                default:
                    commandName = "";
                    valuesPerGroup = 0;
                    break;
            }

            int valuesLength = valueList.size();
            // The case of the letter marks relative coordinates; relative entries keep a
            // lower-case name so the replay switch can tell them apart.
            boolean pointRelative = Character.isLowerCase(command.charAt(0));

            // values following the first pair of a move are implicit line-tos
            if (command.equalsIgnoreCase("m") && valuesLength > valuesPerGroup) {
                // Example: "m1,2 3,4" becomes ("m", [1, 2]) followed by ("l", [3, 4]); an absolute
                // M continues as L.
                Pair<String, Float[]> entry = new Pair<String, Float[]>(command, valueList.subList(0, valuesPerGroup).toArray(new Float[0]));
                subCommandList.add(entry);

                valueList = valueList.subList(valuesPerGroup, valuesLength);
                valuesLength = valueList.size();
                command = pointRelative ? "l" : "L";
                commandName = "L";
                valuesPerGroup = 2;
            }

            // one command per group of values
            for (int i = 0; i < valuesLength / valuesPerGroup; i++) {
                // Integer division drops a trailing partial group, so five values after l give two
                // segments and the fifth value is ignored.
                Pair<String, Float[]> entry = new Pair<String, Float[]>(pointRelative ? command.toLowerCase() : commandName,
                        valueList.subList(valuesPerGroup * i, valuesPerGroup * i + valuesPerGroup).toArray(new Float[0]));
                subCommandList.add(entry);
            }

            commandList.addAll(subCommandList);
        }

        // Replay state: startPoint is the start of the current subpath for Z, lastPoint is the
        // absolute current point, and controlPoint is the last stored control point, which S and T
        // reflect.
        Path transformed = new Path();

        int count = commandList.size();
        float[] startPoint = new float[] {0, 0};
        float[] lastPoint = new float[] {0, 0};
        float[] controlPoint = new float[] {0, 0};
        String command = "";
        for (int i = 0; i < count; i++) {
            Pair<String, Float[]> commandPair = commandList.get(i);
            command = commandPair.first;
            Float[] values = commandPair.second;
            PointF p = new PointF(lastPoint[0], lastPoint[1]);
            switch (command) {
                case "Z":
                case "z":
                    // lastPoint goes back to the subpath start, so later relative values are added
                    // to that point.
                    transformed.close();
                    lastPoint[0] = startPoint[0];
                    lastPoint[1] = startPoint[1];
                    break;
                // The absolute point is tracked alongside the relative move because later relative
                // values must be turned into absolute ones for lastPoint.
                case "m":
                    p = new PointF(lastPoint[0] + values[0], lastPoint[1] + values[1]);
                    startPoint[0] = p.x;
                    startPoint[1] = p.y;
                    transformed.rMoveTo(values[0], values[1]);
                    lastPoint[0] = p.x;
                    lastPoint[1] = p.y;
                    break;
                case "M":
                    p = new PointF(values[0], values[1]);
                    startPoint[0] = p.x;
                    startPoint[1] = p.y;
                    transformed.moveTo(values[0], values[1]);
                    lastPoint[0] = p.x;
                    lastPoint[1] = p.y;
                    break;
                // H and V change one coordinate only, so the other half of lastPoint is kept.
                case "H":
                    p = new PointF(values[0], lastPoint[1]);
                    transformed.lineTo(values[0], lastPoint[1]);
                    lastPoint[0] = p.x;
                    break;
                case "h":
                    p = new PointF(lastPoint[0] + values[0], lastPoint[1]);
                    transformed.rLineTo(values[0], 0);
                    lastPoint[0] = p.x;
                    break;
                case "V":
                    p = new PointF(lastPoint[0], values[0]);
                    transformed.lineTo(lastPoint[0], values[0]);
                    lastPoint[1] = p.y;
                    break;
                case "v":
                    p = new PointF(lastPoint[0], lastPoint[1] + values[0]);
                    transformed.rLineTo(0, values[0]);
                    lastPoint[1] = p.y;
                    break;
                case "L":
                    p = new PointF(values[0], values[1]);
                    transformed.lineTo(values[0], values[1]);
                    lastPoint[0] = p.x;
                    lastPoint[1] = p.y;
                    break;
                case "l":
                    p = new PointF(lastPoint[0] + values[0], lastPoint[1] + values[1]);
                    transformed.rLineTo(values[0], values[1]);
                    lastPoint[0] = p.x;
                    lastPoint[1] = p.y;
                    break;
                // Quadratic segments move lastPoint to the end point (values 2 and 3) but leave
                // controlPoint unchanged.
                case "q":
                    transformed.rQuadTo(values[0], values[1], values[2], values[3]);
                    lastPoint[0] = lastPoint[0] + values[2];
                    lastPoint[1] = lastPoint[1] + values[3];
                    break;
                case "Q":
                    transformed.quadTo(values[0], values[1], values[2], values[3]);
                    lastPoint[0] = values[2];
                    lastPoint[1] = values[3];
                    break;
                case "s":
                    // first control point is the reflection of the previous one
                    transformed.rCubicTo(lastPoint[0] * 2 - controlPoint[0] - lastPoint[0], lastPoint[1] * 2 - controlPoint[1] - lastPoint[1], values[0], values[1], values[2], values[3]);
                    // Stores the second control point in absolute terms before lastPoint moves, so
                    // a following S or s can reflect it. Example: lastPoint (2, 12) with values
                    // 4.48, 10, 10, 10 gives controlPoint (6.48, 22) and lastPoint (12, 22).
                    controlPoint[0] = lastPoint[0] + values[0];
                    controlPoint[1] = lastPoint[1] + values[1];
                    lastPoint[0] = lastPoint[0] + values[2];
                    lastPoint[1] = lastPoint[1] + values[3];
                    break;
                case "S":
                    // In absolute form the reflection is 2 * lastPoint - controlPoint. Example:
                    // lastPoint (12, 22) and controlPoint (6.48, 22) give a first control point of
                    // (17.52, 22).
                    transformed.cubicTo(lastPoint[0] * 2 - controlPoint[0], lastPoint[1] * 2 - controlPoint[1], values[0], values[1], values[2], values[3]);
                    controlPoint[0] = values[0];
                    controlPoint[1] = values[1];
                    lastPoint[0] = values[2];
                    lastPoint[1] = values[3];
                    break;
                case "t":
                    // control point is the reflection of the previous one
                    controlPoint[0] = lastPoint[0] * 2 - controlPoint[0];
                    controlPoint[1] = lastPoint[1] * 2 - controlPoint[1];
                    // rQuadTo takes offsets, so the absolute reflected point is made relative by
                    // subtracting lastPoint, while controlPoint keeps it absolute for a following
                    // T or t.
                    transformed.rQuadTo(controlPoint[0] - lastPoint[0], controlPoint[1] - lastPoint[1], values[0], values[1]);
                    lastPoint[0] = lastPoint[0] + values[0];
                    lastPoint[1] = lastPoint[1] + values[1];
                    break;
                case "T":
                    controlPoint[0] = lastPoint[0] * 2 - controlPoint[0];
                    controlPoint[1] = lastPoint[1] * 2 - controlPoint[1];
                    transformed.quadTo(controlPoint[0], controlPoint[1], values[0], values[1]);
                    lastPoint[0] = values[0];
                    lastPoint[1] = values[1];
                    break;
                case "c":
                    transformed.rCubicTo(values[0], values[1], values[2], values[3], values[4], values[5]);
                    // controlPoint gets a new array here, while other cases write into the
                    // existing one; in both cases it holds absolute coordinates.
                    controlPoint = new float[]{ lastPoint[0] + values[2], lastPoint[1] + values[3] };
                    lastPoint[0] = lastPoint[0] + values[4];
                    lastPoint[1] = lastPoint[1] + values[5];
                    break;
                case "C":
                    transformed.cubicTo(values[0], values[1], values[2], values[3], values[4], values[5]);
                    controlPoint = new float[]{ values[2], values[3] };
                    lastPoint[0] = values[4];
                    lastPoint[1] = values[5];
                    break;
                case "a":
                    // Values 0 to 4 follow SVG arc order (radii, rotation, large-arc flag and
                    // sweep flag) and go to PathNode.addArc unchanged, after the absolute start
                    // and end points; values 5 and 6 are the end offset.
                    PathNode.addArc(transformed,
                            lastPoint[0], lastPoint[1],
                            lastPoint[0] + values[5], lastPoint[1] + values[6],
                            values[0], values[1], values[2], values[3], values[4]);
                    lastPoint[0] = lastPoint[0] + values[5];
                    lastPoint[1] = lastPoint[1] + values[6];
                    break;
                case "A":
                    PathNode.addArc(transformed,
                            lastPoint[0], lastPoint[1],
                            values[5], values[6],
                            values[0], values[1], values[2], values[3], values[4]);
                    lastPoint[0] = values[5];
                    lastPoint[1] = values[6];
                    break;
                default:
                    break;
            }
        }

        if (!command.equalsIgnoreCase("z")) {
            PointF p = new PointF(lastPoint[0], lastPoint[1]);
        }

        // bounds is filled from the finished path, so onDraw can fit the path by its own extent.
        this.path = transformed;
        this.bounds = new RectF();
        this.path.computeBounds(bounds, true);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // One paint is shared and later shapes cover earlier ones: outline, then bottom bar, then
        // corner badge, then icon.
        RectF inner = getInsetBounds();

        int edgeColor = this.edgeColor;
        paint.setColor(edgeColor);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is centred on the inset rectangle, so it stays inside the view while
        // outlineWidth is no more than getBorderSize().
        paint.setStrokeWidth(outlineWidth);
        canvas.drawRect(inner, paint);

        paint.setColor(indicatorColor);
        paint.setStyle(Paint.Style.FILL);
        // The bar's height and left inset are both half the border size. Example: in a 200x100
        // view at level 0.5, the inner width is 175, so the bar spans x 12.5 to 100 and y 75 to
        // 87.5; level 0 gives zero width.
        float offset = getBorderSize() / 2;
        canvas.drawRect(new RectF(inner.left, inner.bottom - offset, inner.width() * Math.min(1, completionLevel) + offset, inner.bottom), paint);

        // Example: in a 200x100 view, the badge square is (175, 0, 200, 25), so the white disc has
        // centre (187.5, 12.5) and radius 12.5.
        if (completionLevel >= 1) {
            float borderSize = getBorderSize();
            RectF bound = new RectF(getWidth() - borderSize, 0, getWidth(), borderSize);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(bound.centerX(), bound.centerY(), bound.width() / 2, paint);

            // The fill style set for the bar is still in force, so the path is filled, not
            // stroked.
            paint.setColor(indicatorColor);

            canvas.save();

            // fit the check-mark path into the top right corner
            borderSize = getBorderSize();
            RectF targetArea = new RectF(getWidth() - borderSize, 0, getWidth(), borderSize);
            RectF source = bounds;
            RectF sourceBound = new RectF(source);
            // fitMatrix gets the path's own bounds and the corner square; applying its result to
            // the canvas lets the unchanged path draw in corner coordinates.
            Matrix uiMatrix = StringFormatter.fitMatrix(source, targetArea, 4);
            uiMatrix.mapRect(sourceBound);
            // concat adds to the canvas matrix rather than replacing it, and the save and restore
            // around this put the earlier matrix back for the icon.
            canvas.concat(uiMatrix);

            canvas.drawPath(path, paint);
            canvas.restore();
        }

        if (icon != null) {
            // The icon sits above the bar: the inset bottom is raised by half a border, and the
            // icon side is the smaller of the width and the remaining height less another half
            // border. Example: 200x100 gives the rectangle (12.5, 12.5, 187.5, 75), size 50, left
            // 75 and top 18.75.
            float padding = getBorderSize() / 2;
            RectF innerRect = getInsetBounds();

            innerRect.bottom = innerRect.bottom - padding;
            float size = Math.min(innerRect.width(), innerRect.height() - padding);
            float left = (innerRect.width() - size) / 2 + innerRect.left;
            float top = (innerRect.height() - size) / 2 + innerRect.top;
            // A null source rectangle scales the whole bitmap into the square.
            canvas.drawBitmap(icon, null, new RectF(left, top, left + size, top + size), paint);
        }
    }

    /**
     * Setters here only store the value; none calls invalidate, so the caller has to trigger the
     * redraw.
     */
    public void setCompletionLevel(float completionLevel) {
        this.completionLevel = completionLevel;
    }

    public void setEdgeColor(int edgeColor) {
        this.edgeColor = edgeColor;
    }

    /**
     * Tints with edgeColor at call time; a later setEdgeColor leaves the stored icon as it is, so
     * set the colour first.
     */
    public void setIcon(Bitmap source) {
        this.icon = ImageEncoder.tintBitmap(source, edgeColor);
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
    }

    public void setOutlineWidth(float outlineWidth) {
        this.outlineWidth = outlineWidth;
    }
}
