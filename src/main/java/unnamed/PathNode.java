/*
 * Builds an android.graphics.Path from a list of parsed SVG path commands and draws it with the
 * inherited fill-and-stroke routine. getPath walks segments in order. It keeps three things in
 * locals: the current point, the start of the current subpath and the last control point, so that
 * relative, smooth and close commands can be resolved. Elliptical arcs are converted from SVG's
 * endpoint form to a center, radii and oval angles by addArc, which measures angles with
 * angleBetween. The fill rule from properties is applied to the finished path, and splitNumbers is
 * a separate static helper that tokenizes SVG number lists.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.Pair;

import java.util.ArrayList;
import java.util.regex.Pattern;

import org.w3c.dom.Element;

public final class PathNode extends SvgNode {
    @Override
    public final void drawContent(Canvas canvas, Paint paint) {
        drawFillAndStroke(canvas, paint);
    }

    /**
     * Each entry is a Pair whose first is a command letter and whose second is a Float[] of that
     * command's arguments. getPath reads it without a null check, so it must be filled before
     * getPath runs.
     */
    public ArrayList segments;

    public PathNode(SvgDocument svg, Element node, SvgNode parent, int document) {
        super(svg, node, parent, document);
    }

    /**
     * Splits an SVG number list on commas and whitespace. Tokens such as "1.5.5" hold
     * several numbers ("1.5" and ".5") and are split further.
     */
    public static String[] splitNumbers(String s) {
        // Leading whitespace yields an empty first token, which the length check below drops.
        String[] tokens = s.split("[,\\s]+");
        ArrayList list = new ArrayList<>();
        Pattern pattern = Pattern.compile("\\.\\d+\\.\\d+");
        for (String token : tokens) {
            if (token.length() != 0) {
                // Example: "1.5.5" splits on dots into "1", "5", "5" and becomes "1.5" and ".5";
                // ".5.5" splits into "", "5", "5" and becomes ".5" and ".5". Tokens with a single
                // decimal point never match and are kept whole.
                if (pattern.matcher(token).find()) {
                    String[] parts = token.split("\\.");
                    for (int i = 1; i < parts.length; i++) {
                        if (i == 1) {
                            list.add(parts[0] + "." + parts[1]);
                        } else {
                            list.add("." + parts[i]);
                        }
                    }
                } else {
                    list.add(token);
                }
            }
        }
        return (String[]) list.toArray(new String[0]);
    }

    @Override
    public final Path getPath() {
        Path path = new Path();

        // draw segments
        ArrayList segments = this.segments;
        int size = segments.size();
        float start01 = 0.0F;   // current x
        float end01 = 0.0F;     // current y
        float p01 = 0.0F;       // x of the current subpath's start
        float p1f = 0.0F;       // y of the current subpath's start
        float startB0 = 0.0F;   // x of the last control point
        float endB0 = 0.0F;     // y of the last control point
        String initCommand = "";
        // Every case emits its segment and then stores absolute coordinates, even for relative
        // commands, because the smooth, arc and close cases rebuild positions from these absolute
        // values.
        for (int i = 0; i < size; ++i) {
            Pair pair = (Pair) segments.get(i);
            String command = (String) pair.first;
            Float[] numbers = (Float[]) pair.second;
            new PointF(start01, end01);
            // A smooth command that does not follow a curve of its own kind reflects the current
            // point, so the last control point is reset to it.
            String curveKind = command.equalsIgnoreCase("S") ? "CcSs" : "QqTt";
            if (initCommand.isEmpty() || curveKind.indexOf(initCommand) < 0) {
                startB0 = start01;
                endB0 = end01;
            }
            switch (command) {
                case "M":
                    // moveto; starts a new subpath
                    p01 = numbers[0];
                    p1f = numbers[1];
                    path.moveTo(numbers[0], numbers[1]);
                    start01 = p01;
                    end01 = p1f;
                    break;
                case "m":
                    // relative moveto
                    p01 = numbers[0] + start01;
                    p1f = numbers[1] + end01;
                    // rMoveTo is relative to the Path's own last point, which equals start01/end01
                    // only while every case keeps them in step.
                    path.rMoveTo(numbers[0], numbers[1]);
                    start01 = p01;
                    end01 = p1f;
                    break;
                case "L":
                    // lineto
                    start01 = numbers[0];
                    end01 = numbers[1];
                    path.lineTo(numbers[0], numbers[1]);
                    break;
                case "l":
                    // relative lineto
                    start01 += numbers[0];
                    end01 += numbers[1];
                    path.rLineTo(numbers[0], numbers[1]);
                    break;
                case "H":
                    // horizontal lineto
                    start01 = numbers[0];
                    path.lineTo(numbers[0], end01);
                    break;
                case "h":
                    // relative horizontal lineto
                    start01 += numbers[0];
                    path.rLineTo(numbers[0], 0.0F);
                    break;
                case "V":
                    // vertical lineto
                    end01 = numbers[0];
                    path.lineTo(start01, numbers[0]);
                    break;
                case "v":
                    // relative vertical lineto
                    end01 += numbers[0];
                    path.rLineTo(0.0F, numbers[0]);
                    break;
                case "C":
                    // curveto
                    startB0 = numbers[2];
                    endB0 = numbers[3];
                    start01 = numbers[4];
                    end01 = numbers[5];
                    path.cubicTo(numbers[0], numbers[1], numbers[2], numbers[3], numbers[4], numbers[5]);
                    break;
                case "c":
                    // relative curveto;
                    // uses relative positions as base but saves the absolute control point
                    startB0 = numbers[2] + start01;
                    endB0 = numbers[3] + end01;
                    start01 = numbers[4] + start01;
                    end01 = numbers[5] + end01;
                    path.rCubicTo(numbers[0], numbers[1], numbers[2], numbers[3], numbers[4], numbers[5]);
                    break;
                case "S": {
                    // shorthand/smooth curveto; the first control point mirrors the last one
                    float controlX = start01 * 2.0F - startB0;
                    float controlY = end01 * 2.0F - endB0;
                    startB0 = numbers[0];
                    endB0 = numbers[1];
                    start01 = numbers[2];
                    end01 = numbers[3];
                    path.cubicTo(controlX, controlY, numbers[0], numbers[1], numbers[2], numbers[3]);
                    break;
                }
                case "s": {
                    // relative shorthand/smooth curveto;
                    // see note for c
                    float controlX = start01 * 2.0F - startB0;
                    float controlY = 2.0F * end01 - endB0;
                    startB0 = numbers[0] + start01;
                    endB0 = numbers[1] + end01;
                    float endX = numbers[2] + start01;
                    float endY = numbers[3] + end01;
                    // rCubicTo takes offsets from the current point, so the mirrored absolute
                    // control point is shifted back by start01/end01. The current point is updated
                    // only after the call, because both the call and endX/endY need the old one.
                    path.rCubicTo(controlX - start01, controlY - end01, numbers[0], numbers[1], numbers[2], numbers[3]);
                    start01 = endX;
                    end01 = endY;
                    break;
                }
                case "Q":
                    // quadratic Bézier curveto
                    startB0 = numbers[0];
                    endB0 = numbers[1];
                    start01 = numbers[2];
                    end01 = numbers[3];
                    path.quadTo(numbers[0], numbers[1], numbers[2], numbers[3]);
                    break;
                case "q":
                    // relative quadratic Bézier curveto
                    startB0 = numbers[0] + start01;
                    endB0 = numbers[1] + end01;
                    start01 += numbers[2];
                    end01 += numbers[3];
                    path.rQuadTo(numbers[0], numbers[1], numbers[2], numbers[3]);
                    break;
                case "T":
                    // shorthand / smooth quadratic Bézier curveto
                    startB0 = start01 * 2.0F - startB0;
                    endB0 = end01 * 2.0F - endB0;
                    start01 = numbers[0];
                    end01 = numbers[1];
                    path.quadTo(startB0, endB0, numbers[0], numbers[1]);
                    break;
                case "t": {
                    // relative shorthand / smooth quadratic Bézier curveto
                    startB0 = start01 * 2.0F - startB0;
                    endB0 = 2.0F * end01 - endB0;
                    float endX = numbers[0] + start01;
                    float endY = numbers[1] + end01;
                    path.rQuadTo(startB0 - start01, endB0 - end01, numbers[0], numbers[1]);
                    start01 = endX;
                    end01 = endY;
                    break;
                }
                case "A":
                    // elliptical arc

                    float start01b = start01;
                    float end01b = end01;
                    // numbers holds the x radius, y radius, rotation in degrees, large-arc flag,
                    // sweep flag, then the end x and y. addArc needs absolute start and end
                    // points.
                    addArc(path, start01b, end01b, numbers[5], numbers[6], numbers[0], numbers[1], numbers[2], numbers[3], numbers[4]);
                    start01 = numbers[5];
                    end01 = numbers[6];
                    break;
                case "a":
                    // relative elliptical arc

                    start01b = start01;
                    end01b = end01;
                    // coordinates of endpoint are relative for the "a" command
                    addArc(path, start01b, end01b, numbers[5] + start01, numbers[6] + end01, numbers[0], numbers[1], numbers[2], numbers[3], numbers[4]);
                    start01 = numbers[5] + start01b;
                    end01 = numbers[6] + end01b;
                    break;
                case "Z":
                case "z":
                    // close path; the current point returns to the subpath's start
                    path.close();
                    start01 = p01;
                    end01 = p1f;
                    break;
            }
            initCommand = command;
        }

        if (!initCommand.equalsIgnoreCase("z")) {
            new PointF(start01, end01);
        }

        // refill
        SvgStyle svgProperties = this.properties;

        // A fill type is set only when fillRule is non-empty and not "none"; otherwise the Path
        // keeps its default. Values other than evenodd and nonzero fall back to WINDING.
        if (!ImageEncoder.isNullOrEmpty(svgProperties.fillRule) && !svgProperties.fillRule.toLowerCase().equals("none")) {
            SvgStyle svgProperties2 = this.properties;
            String fillRule = !ImageEncoder.isNullOrEmpty(svgProperties2.fillRule) ? svgProperties2.fillRule.trim().toLowerCase() : "";

            switch (fillRule) {
                case "evenodd":
                    path.setFillType(Path.FillType.EVEN_ODD);
                    break;
                case "nonzero":
                    path.setFillType(Path.FillType.WINDING);
                    break;
                default:
                    path.setFillType(Path.FillType.WINDING);
                    break;
            }
        }
        return path;
    }

    /**
     * Adds an elliptical arc based on SVG's representation of one to the path.
     *
     * @param path         The {@link Path} this arc will be added to
     * @param s_x          x of the arc's start point
     * @param s_y          y of the arc's start point
     * @param e_x          x of the arc's end point
     * @param e_y          y of the arc's end point
     * @param radius0      the ellipse's x radius
     * @param radius1      the ellipse's y radius
     * @param angle        the ellipse's rotation in degrees
     * @param largeArcFlag SVG's large-arc flag
     * @param sweepFlag    SVG's sweep flag
     */
    public static void addArc(Path path, float s_x, float s_y, float e_x, float e_y, float radius0, float radius1, float angle, float largeArcFlag, float sweepFlag) {
        // φ is the ellipse rotation in radians.
        final double φ = angle * Math.PI / 180.0;
        float f_A = largeArcFlag, f_S = sweepFlag;
        // p_1 and p_f are half of the start-minus-end vector, rotated by -φ into the ellipse's own
        // axes: the start point seen from the chord midpoint.
        double p_1 = Math.cos(φ) * ((s_x - e_x) * 0.5f) + Math.sin(φ) * ((s_y - e_y) * 0.5f);
        double p_f = Math.sin(φ) * (-(s_x - e_x) * 0.5f) + Math.cos(φ) * ((s_y - e_y) * 0.5f);

        // scale the radii up if they are too small to reach the end point
        double test = p_f * p_f / (radius1 * radius1) + p_1 * p_1 / (radius0 * radius0);
        float R_x2 = radius0, R_y2 = radius1;
        if (test > 1) {
            R_x2 = (float) (Math.sqrt(test) * radius0);
            R_y2 = (float) (Math.sqrt(test) * radius1);
        }

        float rxSquared = R_x2 * R_x2;
        double rxTerm = rxSquared * p_f * p_f;
        double ryTerm = R_y2 * R_y2 * p_1 * p_1;
        // s_n scales the center's offset from the chord midpoint. The floor of 1e-07 keeps the
        // square root real when rounding leaves the ratio at zero or slightly negative. In the
        // example the numerator is 625 - 0 - 625 = 0, so the center lands almost on the midpoint
        // (5,0).
        final double s_n = Math.sqrt(Math.max(1e-07, (rxSquared * R_y2 * R_y2 - rxTerm - ryTerm) / (rxTerm + ryTerm)));
        double c_1 = s_n * R_x2 * p_f / R_y2;
        double c_f = -s_n * R_y2 * p_1 / R_x2;
        // Equal large-arc and sweep flags put the center on the other side of the chord; this
        // choice separates the large arc from the small one for a given direction.
        if (f_A == f_S) {
            c_1 = -c_1;
            c_f = -c_f;
        }
        // The center offset is rotated back by φ and moved to the chord midpoint, giving the
        // center in path coordinates.
        double c_x = (s_x + e_x) * 0.5 + (Math.cos(φ) * c_1 - Math.sin(φ) * c_f);
        double c_y = (s_y + e_y) * 0.5 + (Math.cos(φ) * c_f + Math.sin(φ) * c_1);
        double[] U = new double[]{1.0, 0.0};
        // V and v are the start and end points on the unit circle once the center is subtracted
        // and the radii divided out.
        double[] V = new double[]{(p_1 - c_1) / R_x2, (p_f - c_f) / R_y2};
        double[] v = new double[]{(-p_1 - c_1) / R_x2, (-p_f - c_f) / R_y2};
        double θ_1 = angleBetween(U, V);
        double Δθ = angleBetween(V, v);
        // arcTo measures angles on the oval itself, not by the ellipse's parameter, so the
        // parametric angle is converted with atan2(sin·ry, cos·rx). For a circle the two angles
        // are equal.
        double θ_c_x = Math.atan2(Math.sin(θ_1) * R_y2, Math.cos(θ_1) * R_x2);
        double θ_f = Δθ + θ_1;

        double θ_r = Math.atan2(Math.sin(θ_f) * R_y2, Math.cos(θ_f) * R_x2) - θ_c_x;
        // The sweep is recomputed from the converted end and start angles, then shifted by a full
        // turn to match the sweep flag: flag 0 makes it non-positive, flag 1 non-negative. Flag
        // values other than exactly 0 or 1 leave it as computed.
        if (f_S == 0f && θ_r > 0.0) {
            θ_r -= 2 * Math.PI;
        } else if (f_S == 1f && θ_r < 0.0) {
            θ_r += 2 * Math.PI;
        }

        // angles converted from radians to degrees
        float[] data = new float[]{(float) c_x, (float) c_y, (float) (θ_c_x * 180 / Math.PI), (float) (θ_r * 180 / Math.PI), R_x2, R_y2};
        // bounds is the axis-aligned oval of the scaled radii around the center. Android's arcTo
        // draws a line from the path's last point to the arc's start when they differ.
        RectF bounds = new RectF(data[0] - data[4], data[1] - data[5], data[0] + data[4], data[1] + data[5]);
        if (angle == 0) {
            // no rotation needed
            path.arcTo(bounds, data[2], data[3]);
        } else {
            // set up a matrix for rotating the ellipse
            Path oldPath = path;
            // arcTo only takes an axis-aligned oval, so the caller's Path is rotated by -angle
            // about the oval's center (c_x, c_y), the arc is appended to its current contour,
            // and the Path is rotated back by angle.
            Matrix matrix = new Matrix();
            float pivot_x = bounds.left + bounds.width() / 2;
            float pivot_y = bounds.top + bounds.height() / 2;
            matrix.postRotate(angle, pivot_x, pivot_y);
            Matrix inverse = new Matrix();
            matrix.invert(inverse);
            oldPath.transform(inverse);
            oldPath.arcTo(bounds, data[2], data[3]);
            oldPath.transform(matrix);
        }
    }

    /**
     * Signed angle in radians from vector u to vector v.
     */
    public static double angleBetween(double[] u, double[] v) {
        // The sign comes from the cross product of u and v, and the cosine is clamped because
        // rounding can push it just past ±1, where acos would return NaN. Example: u = (1,0), v =
        // (0,-1) give cross -1 and acos(0) = π/2, so the result is -π/2. A zero-length vector
        // divides by zero and yields NaN.
        double u_length = Math.sqrt(u[0] * u[0] + u[1] * u[1]);
        double v_length = Math.sqrt(v[0] * v[0] + v[1] * v[1]);
        double siggie = Math.signum(u[0] * v[1] - u[1] * v[0]);
        return siggie * Math.acos(Math.max(-1d, Math.min(1d, (u[0] * v[0] + u[1] * v[1]) / (u_length * v_length))));    // acos is between 0 and pi
    }
}
