/*
 * String and geometry helpers shared by several views. The concat, join, wrap and format families
 * return either a new String or a new StringBuilder the caller can keep appending to. The
 * appendAndBuild and finish families instead write into a builder the caller passes in and return
 * its whole text. The small int helpers compare codes or shift them to 0-based. The geometry
 * helpers build on each other: fitRect computes a uniformly scaled box, fitMatrix places that box
 * inside a target rectangle and turns it into a Matrix, and alignPoint gives the shift that puts a
 * chosen anchor of a rectangle on a point.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * String building helpers, enum-code comparisons and the box fitting used by the SVG and PDF views.
 * Alignment modes: 4 centre, 7 top centre, 8 top left; any other mode centres.
 */
public final class StringFormatter {

    private StringFormatter() {
    }

    /**
     * The StringBuilder(String) constructor throws NullPointerException on a null first argument,
     * while the "+" forms turn null into the text "null".
     */
    public static StringBuilder concat(String a, String b) {
        return new StringBuilder(a).append(b);
    }

    public static StringBuilder concat(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }

    /**
     * With "+", a null argument becomes "null", so concat("a", null, "b", "c") gives "anullbc".
     */
    public static String concat(String a, String b, String c, String d) {
        return a + b + c + d;
    }

    public static String concat(String a, String b, String c, String d, String e) {
        return a + b + c + d + e;
    }

    public static String concatTwo(String a, String b) {
        return a + b;
    }

    public static String concatPair(String a, String b) {
        return a + b;
    }

    public static String concat3(String a, String b, String c) {
        return a + b + c;
    }

    public static String concatThree(String a, String b, String c) {
        return a + b + c;
    }

    public static String concat5(String a, String b, String c, String d, String e) {
        return a + b + c + d + e;
    }

    public static String concatFive(String a, String b, String c, String d, String e) {
        return a + b + c + d + e;
    }

    public static String concatAll(String a, String b, String c, String d, String e) {
        return a + b + c + d + e;
    }

    public static String beginConcat(String a, String b, String c, String d, String e) {
        return a + b + c + d + e;
    }

    public static StringBuilder concatToBuilder(String a, String b) {
        return new StringBuilder(a).append(b);
    }

    public static StringBuilder builderOf(String a, String b) {
        return new StringBuilder(a).append(b);
    }

    public static StringBuilder builderFrom(String a, String b) {
        return new StringBuilder(a).append(b);
    }

    public static StringBuilder appendLabel(String a, String b) {
        return new StringBuilder(a).append(b);
    }

    public static StringBuilder buildBlock(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }

    public static StringBuilder builderWith(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    public static StringBuilder newBuilder(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    public static StringBuilder startBuilder(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    public static StringBuilder joinToBuilder(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    /**
     * This writes into the caller's builder, so the builder keeps the added text. The result is
     * all of the builder's content: sb "x=", value "1", suffix ";" gives "x=1;".
     */
    public static String appendAndBuild(StringBuilder sb, String value, String suffix) {
        return sb.append(value).append(suffix).toString();
    }

    public static String appendToString(StringBuilder sb, String value, String suffix) {
        return sb.append(value).append(suffix).toString();
    }

    public static String buildString(StringBuilder sb, String value, String suffix) {
        return sb.append(value).append(suffix).toString();
    }

    public static String completeWith(StringBuilder sb, String value, String suffix) {
        return sb.append(value).append(suffix).toString();
    }

    public static String finish(StringBuilder sb, String value, String suffix) {
        return sb.append(value).append(suffix).toString();
    }

    public static String finishBuilder(StringBuilder sb, String value, String suffix) {
        return sb.append(value).append(suffix).toString();
    }

    /**
     * The separator goes between value and suffix: sb "", value "a", separator ", ", suffix "b"
     * gives "a, b".
     */
    public static String finishBuilder(StringBuilder sb, String value, String separator, String suffix) {
        return sb.append(value).append(separator).append(suffix).toString();
    }

    public static String format(String prefix, String value, String suffix) {
        return prefix + value + suffix;
    }

    public static String wrap(String prefix, String value, String suffix) {
        return prefix + value + suffix;
    }

    public static String surround(String a, String b, String c) {
        return a + b + c;
    }

    /**
     * The int is written as decimal text: surround(5, "(", ")") gives "(5)".
     */
    public static String surround(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static String join2(String a, String b) {
        return a + b;
    }

    public static String join3(String a, String b, String c) {
        return a + b + c;
    }

    public static String prefix(String prefix, String value) {
        return prefix + value;
    }

    /** "%." + digits + "f" style: the number between the two parts. */
    public static String buildFormat(int value, String prefix, String suffix) {
        // With value 2, prefix "%." and suffix "f", the result is "%.2f", which String.format can
        // use.
        return prefix + value + suffix;
    }

    /** "Page 3" for one page, "Page 3-5" for a span. */
    public static String range(String label, int start, int end, String separator) {
        // The label is joined directly, so it must carry its own trailing space. start and end are
        // not reordered: label "Page ", 5, 3 and "-" give "Page 5-3".
        if (start == end) {
            return label + start;
        }
        return label + start + separator + end;
    }

    public static String withSign(StringBuilder sb, String sign, String value) {
        return sb.append(sign).append(value).toString();
    }

    /**
     * A char is appended as the character itself, not as its numeric code.
     */
    public static String withSign(StringBuilder sb, char sign, String value) {
        return sb.append(sign).append(value).toString();
    }

    public static int combineHash(int hash, int multiplier, String value) {
        // One step of a polynomial hash, in which a null value adds 0. With hash 1, multiplier 31
        // and "a" (hashCode 97), the result is 128. int overflow wraps around silently.
        return hash * multiplier + (value == null ? 0 : value.hashCode());
    }

    /** Compares two enum codes. */
    public static boolean hasFlag(int code, int expected) {
        // This is a plain equality, not a bit test: hasFlag(3, 1) is false.
        return code == expected;
    }

    public static boolean matches(int code, int expected) {
        return code == expected;
    }

    public static boolean isType(int code, int expected) {
        return code == expected;
    }

    /** A 1-based enum code as its 0-based ordinal. */
    public static int normalize(int code) {
        // Code 1 gives ordinal 0; code 0 gives -1.
        return code - 1;
    }

    public static int ordinal(int code) {
        return code - 1;
    }

    /** The radix-36 keys of the given field numbers, as the bundle keys are made. */
    public static String[] formatAll(int... fields) {
        String[] keys = new String[fields.length];
        for (int i = 0; i < fields.length; i++) {
            // Radix 36 uses the digits 0-9 and then a-z: 10 gives "a", 36 gives "10" and 1000
            // gives "rs". A negative number keeps its "-". An empty argument list gives an empty
            // array.
            keys[i] = Integer.toString(fields[i], 36);
        }
        return keys;
    }

    /** The n-th element counted from the end (1 is the last). */
    public static Object fromEnd(int n, List list) {
        // n = 1 reads index size - 1. n = 0 or n > size gives an index outside the list, and
        // List.get throws IndexOutOfBoundsException.
        return list.get(list.size() - n);
    }

    public static Object elementAt(int n, List list) {
        return list.get(list.size() - n);
    }

    public static HashMap withEntry(Class key, Object value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    public static Map build(HashMap map) {
        // Copying first means later changes to the given map do not reach the result, and the
        // result throws on any change.
        return Collections.unmodifiableMap(new HashMap(map));
    }

    public static RuntimeException buildError(Object value) {
        // getCanonicalName returns null for anonymous and local classes, so such a value also
        // prints as "null".
        return new IllegalStateException("Couldn't find encoder for type " + (value == null ? "null" : value.getClass().getCanonicalName()));
    }

    /** The translation that moves the anchor of rect (given by mode) onto point. */
    public static PointF alignPoint(RectF rect, PointF point, int mode) {
        float ax;
        float ay;
        // Worked example: rect (0,0,100,50), point (200,100) and mode 4. The anchor is the centre
        // (50,25), so the shift is (150,75). Adding that shift to the rect moves its anchor onto
        // the point.
        switch (mode) {
            case 8:
                ax = rect.left;
                ay = rect.top;
                break;
            case 7:
                ax = rect.centerX();
                ay = rect.top;
                break;
            default:
                ax = rect.centerX();
                ay = rect.centerY();
                break;
        }
        return new PointF(point.x - ax, point.y - ay);
    }

    /** A box of the source's aspect ratio, as large as fits in the target, placed by mode. */
    public static RectF fitRect(float srcWidth, float srcHeight, float dstWidth, float dstHeight, int mode) {
        // The smaller ratio makes both sides fit: source 200x100 into 100x100 gives min(0.5, 1) =
        // 0.5, a 100x50 box. A non-positive source side keeps scale 1, so no division by zero
        // happens. A zero target side gives scale 0 and an empty box.
        float scale = (srcWidth <= 0 || srcHeight <= 0) ? 1.0f : Math.min(dstWidth / srcWidth, dstHeight / srcHeight);
        float w = srcWidth * scale;
        float h = srcHeight * scale;
        float left;
        float top;
        // The box is placed in target-local coordinates starting at (0,0). For the 100x50 box in
        // 100x100, mode 8 gives (0,0,100,50), mode 7 gives the same because the widths match, and
        // other modes give (0,25,100,75).
        switch (mode) {
            case 8:
                left = 0;
                top = 0;
                break;
            case 7:
                left = (dstWidth - w) / 2;
                top = 0;
                break;
            default:
                left = (dstWidth - w) / 2;
                top = (dstHeight - h) / 2;
                break;
        }
        return new RectF(left, top, left + w, top + h);
    }

    public static RectF fitRect(int srcWidth, int srcHeight, int dstWidth, int dstHeight, int mode) {
        // Converting to float first keeps the scale ratios from becoming integer division.
        return fitRect((float) srcWidth, (float) srcHeight, (float) dstWidth, (float) dstHeight, mode);
    }

    /** The matrix that maps source into target, keeping its aspect ratio and placed by mode. */
    public static Matrix fitMatrix(RectF source, RectF target, int mode) {
        // The offset moves the local box into the target's space: target (10,20,110,120) turns
        // (0,25,100,75) into (10,45,110,95).
        RectF box = fitRect(source.width(), source.height(), target.width(), target.height(), mode);
        box.offset(target.left, target.top);
        Matrix matrix = new Matrix();
        // FILL maps the source exactly onto the box. Because the box already has the source's
        // aspect ratio, the resulting scale is uniform.
        matrix.setRectToRect(source, box, Matrix.ScaleToFit.FILL);
        return matrix;
    }

    public static Matrix createFitMatrix(RectF source, RectF target, int mode) {
        return fitMatrix(source, target, mode);
    }
}
