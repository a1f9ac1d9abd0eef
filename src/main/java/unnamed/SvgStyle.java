/*
 * Reads SVG attribute and style text into typed fields through setAttribute, which every other
 * entry point (parseStyle, putAttributes, the style attribute) funnels into. number, numbers and
 * parseTransform turn text into floats and matrices with the regular expressions below. After
 * parsing, a renderer resolves a node by calling inheritFrom (or merge) with the parent's already
 * resolved style, then reads colours through parseColor and tiling through getTileMode. Unset
 * values are marked by null strings, opacities or stroke width below zero, and a miter limit of
 * zero or less, and inheritFrom only fills fields in those states.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Shader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The attributes and style of one SVG element. Every attribute is kept as text in attributes and
 * parsed into the typed field it sets; unitMap keeps the unit written after a number (for
 * percentages). A node's resolved style comes from inheritFrom, which fills unset paint values
 * from the parent and accumulates the transform. Opacities of -1 mean unset.
 */
public final class SvgStyle {
    /**
     * Group 1 is the leading signed number (exponent allowed), group 2 the unit letters or percent
     * sign right after it; " 50% " gives "50" and "%", "12.5px" gives "12.5" and "px".
     */
    private static final Pattern NUMBER = Pattern.compile("^\\s*([-+]?(?:\\d+\\.?\\d*|\\.\\d+)(?:[eE][-+]?\\d+)?)\\s*([a-zA-Z%]*)");
    /**
     * Finds each number anywhere in the text, so commas and spaces need not separate them:
     * "1-2,3e1" yields 1, -2 and 30.
     */
    private static final Pattern NUMBER_LIST = Pattern.compile("[-+]?(?:\\d+\\.?\\d*|\\.\\d+)(?:[eE][-+]?\\d+)?");
    /**
     * Group 2 stops at the first closing parenthesis; a name outside this list is never matched
     * and so is skipped.
     */
    private static final Pattern TRANSFORM = Pattern.compile("(matrix|translate|scale|rotate|skewX|skewY)\\s*\\(([^)]*)\\)");
    /**
     * Captures only fragment references starting with '#', with or without quotes, as in
     * url('#clip1').
     */
    private static final Pattern URL = Pattern.compile("url\\(\\s*['\"]?(#[^)'\"]+)['\"]?\\s*\\)");

    /**
     * Raw, untrimmed text by attribute name; setAttribute's replace check and inheritFrom's
     * stroke-dasharray check read it.
     */
    public HashMap<String, String> attributes = new HashMap<String, String>();
    /**
     * Filled only by number, keyed by attribute name; a plain number stores an empty unit.
     */
    public HashMap<String, String> unitMap = new HashMap<String, String>();
    public ArrayList clipPaths = new ArrayList();

    public String elementId;
    public String styleClass;
    public String name;
    public String href = "";
    public String source = "";
    public String display;
    public int zIndex;

    public String fill;
    public String stroke;
    public float fillOpacity = -1f;
    public float strokeOpacity = -1f;
    public float stopOpacity = -1f;
    public float opacity = -1f;
    public float strokeWidth = -1f;
    public String strokeLinecap;
    public String strokeLinejoin;
    public String fillRule;
    /**
     * Zero or less counts as unset in inheritFrom.
     */
    public float strokeMiterlimit;
    /**
     * Null both when unset and after "none"; the attributes map tells the two apart.
     */
    public float[] strokeDasharray;
    public float[] strokeDashoffset;

    public Matrix transform;
    public Matrix gradientTransform;
    public String gradientUnits;
    public String spreadMethod;

    public float positionX;
    public float positionY;
    public float width;
    public float height;
    public float size;
    public float centerX;
    public float centerY;
    public float radius;
    public float radiusX;
    public float radiusY;
    public float startX;
    public float startY;
    public float endX;
    public float endY;
    public float focusX;
    public float focusY;
    public float offset;
    public float[] points = new float[0];
    public String pathData = "";
    /**
     * Holds the four viewBox numbers in written order: left and top get the first two, right and
     * bottom the third and fourth.
     */
    public FloatRect viewBox;

    public SvgStyle() {
    }

    public SvgStyle(int kind) {
    }

    /** A paint value that paints: not empty and not "none". */
    public static boolean hasValue(String value) {
        // Case and surrounding spaces are ignored, so " None " and "" both give false.
        return value != null && value.trim().length() > 0 && !value.trim().equalsIgnoreCase("none");
    }

    /** Sets each "name: value" declaration of a style attribute or style sheet rule. */
    public final void parseStyle(String style) {
        // A trailing ';' leaves an empty piece with no colon, which is skipped; the split is at
        // the first colon, so a value may itself contain colons.
        for (String declaration : style.split(";")) {
            int colon = declaration.indexOf(':');
            if (colon > 0) {
                // Declarations always replace what was set before.
                setAttribute(declaration.substring(0, colon).trim(), declaration.substring(colon + 1).trim(), true);
            }
        }
    }

    /**
     * Each entry replaces earlier values, so when a map sets both "fill" and a style containing
     * fill, the one iterated later wins.
     */
    public final void putAttributes(Map<String, String> values) {
        for (Map.Entry<String, String> entry : values.entrySet()) {
            setAttribute(entry.getKey(), entry.getValue(), true);
        }
    }

    /**
     * Keeps the attribute's text and parses it into its field. A style attribute inside the
     * attributes is parsed as declarations; with replace false an attribute already set by a style
     * declaration keeps its value.
     */
    public final void setAttribute(String name, String value, boolean replace) {
        // A null value leaves both the text and the field as they were.
        if (value == null) {
            return;
        }
        if (name.equals("style")) {
            parseStyle(value);
            return;
        }
        // Any earlier call for the same name, whether from a declaration or an attribute, blocks a
        // non-replacing call.
        if (!replace && attributes.containsKey(name)) {
            return;
        }
        attributes.put(name, value);
        // Fields get the trimmed text while the attributes map keeps it as given.
        String v = value.trim();
        switch (name) {
            case "id": elementId = v; break;
            case "class": styleClass = v; break;
            case "name": this.name = v; break;
            case "href":
            case "xlink:href": href = v; source = v; break;
            case "display": display = v; break;
            // The cast truncates, so "2.7" gives 2.
            case "z-index": zIndex = (int) number(name, v); break;
            case "fill": fill = v; break;
            case "stroke": stroke = v; break;
            case "fill-opacity": fillOpacity = number(name, v); break;
            case "stroke-opacity": strokeOpacity = number(name, v); break;
            case "stop-opacity": stopOpacity = number(name, v); break;
            case "opacity": opacity = number(name, v); break;
            case "stroke-width": strokeWidth = number(name, v); break;
            case "stroke-linecap": strokeLinecap = v; break;
            case "stroke-linejoin": strokeLinejoin = v; break;
            case "fill-rule": fillRule = v; break;
            case "stroke-miterlimit": strokeMiterlimit = number(name, v); break;
            // Text with no numbers gives an empty array rather than null.
            case "stroke-dasharray": strokeDasharray = v.equals("none") ? null : numbers(v); break;
            case "stroke-dashoffset": strokeDashoffset = numbers(v); break;
            case "transform": transform = parseTransform(v); break;
            case "gradientTransform": gradientTransform = parseTransform(v); break;
            case "gradientUnits": gradientUnits = v; break;
            case "spreadMethod": spreadMethod = v; break;
            case "x": positionX = number(name, v); break;
            case "y": positionY = number(name, v); break;
            // size follows the larger side seen so far: width 10 with no height gives 10, then
            // height 20 raises it to 20.
            case "width": width = number(name, v); size = Math.max(width, height); break;
            case "height": height = number(name, v); size = Math.max(width, height); break;
            // An explicit size is overwritten if width or height is set afterwards.
            case "size": size = number(name, v); break;
            case "cx": centerX = number(name, v); break;
            case "cy": centerY = number(name, v); break;
            case "r": radius = number(name, v); break;
            case "rx": radiusX = number(name, v); break;
            case "ry": radiusY = number(name, v); break;
            case "x1": startX = number(name, v); break;
            case "y1": startY = number(name, v); break;
            case "x2": endX = number(name, v); break;
            case "y2": endY = number(name, v); break;
            case "fx": focusX = number(name, v); break;
            case "fy": focusY = number(name, v); break;
            case "points": points = numbers(v); break;
            case "offset": offset = number(name, v); break;
            case "d": pathData = v; break;
            case "clip-path": {
                // Each clip-path attribute starts a fresh list, so "none" leaves it empty.
                clipPaths = new ArrayList();
                Matcher m = URL.matcher(v);
                while (m.find()) {
                    clipPaths.add(m.group(1));
                }
                break;
            }
            case "viewBox": {
                float[] box = numbers(v);
                // Any other count of numbers keeps the previous viewBox.
                if (box.length == 4) {
                    viewBox = new FloatRect();
                    viewBox.left = box[0];
                    viewBox.top = box[1];
                    viewBox.right = box[2];
                    viewBox.bottom = box[3];
                }
                break;
            }
            default:
                break;
        }
    }

    /** True when the attribute's number was written as a percentage. */
    public final boolean isPercent(String name) {
        // Only true after number has parsed this attribute, as with width="50%".
        return "%".equals(unitMap.get(name));
    }

    /** The element's own transform, or the identity when it has none. */
    public final Matrix getTransform() {
        // Always a new matrix, so callers may change it without touching this style.
        return transform == null ? new Matrix() : new Matrix(transform);
    }

    public final Shader.TileMode getTileMode() {
        if ("reflect".equals(spreadMethod)) {
            return Shader.TileMode.MIRROR;
        }
        if ("repeat".equals(spreadMethod)) {
            return Shader.TileMode.REPEAT;
        }
        // "pad", an unset method and any other value all clamp.
        return Shader.TileMode.CLAMP;
    }

    /**
     * The colour of a paint value ("#rgb", "#rrggbb", "rgb(r,g,b)" or a colour name) at the given
     * opacity times the element's opacity; an unparsable value gives black.
     */
    public final int parseColor(String value, float paintOpacity) {
        // Stays black when any parse step below throws.
        int color = Color.BLACK;
        String v = value.trim();
        try {
            if (v.startsWith("rgb")) {
                // Only the first three numbers are used; fewer than three throw, are caught, and
                // leave black. A '%' anywhere scales all channels: rgb(100%,50%,0%) gives 255,
                // 128, 0.
                float[] rgb = numbers(v.substring(v.indexOf('(') + 1));
                boolean percent = v.contains("%");
                color = Color.rgb(channel(rgb[0], percent), channel(rgb[1], percent), channel(rgb[2], percent));
            } else if (v.startsWith("#") && v.length() == 4) {
                // Short hex doubles each digit: "#abc" becomes "#aabbcc".
                color = Color.parseColor("#" + v.charAt(1) + v.charAt(1) + v.charAt(2) + v.charAt(2) + v.charAt(3) + v.charAt(3));
            } else {
                // Color.parseColor takes #rrggbb, #aarrggbb and colour names and throws on
                // anything else.
                color = Color.parseColor(v);
            }
        } catch (RuntimeException ignored) {
        }
        // Unset opacities count as 1, and the colour's own alpha multiplies in: fill opacity 0.5
        // with opacity 0.8 on an opaque colour gives 0.4, stored as alpha 102.
        float alpha = (paintOpacity < 0 ? 1f : paintOpacity) * (opacity < 0 ? 1f : opacity);
        alpha *= Color.alpha(color) / 255f;
        return Color.argb(Math.round(Math.max(0f, Math.min(1f, alpha)) * 255), Color.red(color), Color.green(color), Color.blue(color));
    }

    private static int channel(float value, boolean percent) {
        // Percent values are scaled by 2.55 before rounding and clamping to 0..255.
        return Math.max(0, Math.min(255, Math.round(percent ? value * 2.55f : value)));
    }

    /** A copy that shares nothing with this style. */
    public final SvgStyle copy() {
        // Lists, maps, arrays and matrices are duplicated, so later edits to one style's copies of
        // them leave the other's alone.
        SvgStyle c = new SvgStyle();
        c.attributes = new HashMap<String, String>(attributes);
        c.unitMap = new HashMap<String, String>(unitMap);
        c.clipPaths = new ArrayList(clipPaths);
        c.elementId = elementId;
        c.styleClass = styleClass;
        c.name = name;
        c.href = href;
        c.source = source;
        c.display = display;
        c.zIndex = zIndex;
        c.fill = fill;
        c.stroke = stroke;
        c.fillOpacity = fillOpacity;
        c.strokeOpacity = strokeOpacity;
        c.stopOpacity = stopOpacity;
        c.opacity = opacity;
        c.strokeWidth = strokeWidth;
        c.strokeLinecap = strokeLinecap;
        c.strokeLinejoin = strokeLinejoin;
        c.fillRule = fillRule;
        c.strokeMiterlimit = strokeMiterlimit;
        c.strokeDasharray = strokeDasharray == null ? null : strokeDasharray.clone();
        c.strokeDashoffset = strokeDashoffset == null ? null : strokeDashoffset.clone();
        c.transform = transform == null ? null : new Matrix(transform);
        c.gradientTransform = gradientTransform == null ? null : new Matrix(gradientTransform);
        c.gradientUnits = gradientUnits;
        c.spreadMethod = spreadMethod;
        c.positionX = positionX;
        c.positionY = positionY;
        c.width = width;
        c.height = height;
        c.size = size;
        c.centerX = centerX;
        c.centerY = centerY;
        c.radius = radius;
        c.radiusX = radiusX;
        c.radiusY = radiusY;
        c.startX = startX;
        c.startY = startY;
        c.endX = endX;
        c.endY = endY;
        c.focusX = focusX;
        c.focusY = focusY;
        c.offset = offset;
        c.points = points.clone();
        c.pathData = pathData;
        c.viewBox = viewBox;
        return c;
    }

    /**
     * The style this element draws with under a parent's resolved style: paint values it leaves
     * unset come from the parent (fill defaults to black, as in SVG), opacities multiply, and the
     * transform is the parent's followed by its own.
     */
    public final SvgStyle inheritFrom(SvgStyle parent) {
        // Working on a copy leaves this element's own parsed style unchanged for reuse under other
        // parents.
        SvgStyle s = copy();
        if (parent == null) {
            return s;
        }
        if (s.fill == null) {
            s.fill = parent.fill != null ? parent.fill : "#000000";
        }
        if (s.stroke == null) {
            // Stroke has no default; null stays null, which hasValue reads as no paint.
            s.stroke = parent.stroke;
        }
        if (s.fillOpacity < 0) {
            // These may stay -1, which parseColor treats as fully opaque.
            s.fillOpacity = parent.fillOpacity;
        }
        if (s.strokeOpacity < 0) {
            s.strokeOpacity = parent.strokeOpacity;
        }
        // Opacities multiply down the tree because the parent passed in is already resolved: 0.5
        // on the parent and 0.8 here give 0.4.
        if (parent.opacity >= 0) {
            s.opacity = s.opacity < 0 ? parent.opacity : s.opacity * parent.opacity;
        }
        if (s.strokeWidth < 0) {
            // Falls back to a width of 1 when no ancestor set one.
            s.strokeWidth = parent.strokeWidth < 0 ? 1f : parent.strokeWidth;
        }
        if (s.strokeLinecap == null) {
            s.strokeLinecap = parent.strokeLinecap;
        }
        if (s.strokeLinejoin == null) {
            s.strokeLinejoin = parent.strokeLinejoin;
        }
        if (s.fillRule == null) {
            s.fillRule = parent.fillRule;
        }
        if (s.strokeMiterlimit <= 0) {
            s.strokeMiterlimit = parent.strokeMiterlimit;
        }
        // An explicit "none" here leaves the field null but records the attribute, which stops the
        // parent's dashes being inherited.
        if (s.strokeDasharray == null && parent.strokeDasharray != null && !s.attributes.containsKey("stroke-dasharray")) {
            s.strokeDasharray = parent.strokeDasharray.clone();
        }
        if (s.strokeDashoffset == null && parent.strokeDashoffset != null) {
            s.strokeDashoffset = parent.strokeDashoffset.clone();
        }
        // With neither transform set the result keeps a null transform; otherwise it is parent ×
        // own, so points pass through this element's transform first.
        if (parent.transform != null || s.transform != null) {
            Matrix total = parent.getTransform();
            total.preConcat(getTransform());
            s.transform = total;
        }
        return s;
    }

    /** This element's own values over the given style, as a use element draws what it refers to. */
    public final SvgStyle merge(SvgStyle style) {
        return inheritFrom(style);
    }

    /** The number at the start of the text; its unit is kept in unitMap under the attribute. */
    private float number(String attribute, String text) {
        // Text with no leading number gives 0 and leaves any earlier unit in unitMap.
        Matcher m = NUMBER.matcher(text);
        if (!m.find()) {
            return 0f;
        }
        unitMap.put(attribute, m.group(2));
        return Float.parseFloat(m.group(1));
    }

    /**
     * No numbers give an empty array.
     */
    private static float[] numbers(String text) {
        Matcher m = NUMBER_LIST.matcher(text);
        ArrayList<Float> list = new ArrayList<Float>();
        while (m.find()) {
            list.add(Float.parseFloat(m.group()));
        }
        float[] values = new float[list.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = list.get(i);
        }
        return values;
    }

    /** An SVG transform list; each transform applies before the ones written to its left. */
    public static Matrix parseTransform(String text) {
        // Starts from the identity, so empty or unknown text gives no transform.
        Matrix result = new Matrix();
        Matcher m = TRANSFORM.matcher(text);
        while (m.find()) {
            float[] a = numbers(m.group(2));
            Matrix step = new Matrix();
            switch (m.group(1)) {
                case "matrix":
                    if (a.length == 6) {
                        // SVG matrix(a,b,c,d,e,f) maps to Android's row-major [a c e; b d f; 0 0
                        // 1]; any count other than six leaves this step as the identity.
                        step.setValues(new float[]{a[0], a[2], a[4], a[1], a[3], a[5], 0f, 0f, 1f});
                    }
                    break;
                case "translate":
                    if (a.length > 0) {
                        // A single value translates along x only, while scale with one value
                        // scales both axes equally.
                        step.setTranslate(a[0], a.length > 1 ? a[1] : 0f);
                    }
                    break;
                case "scale":
                    if (a.length > 0) {
                        step.setScale(a[0], a.length > 1 ? a[1] : a[0]);
                    }
                    break;
                case "rotate":
                    if (a.length >= 3) {
                        // Angles are in degrees; three values rotate about the point given by the
                        // second and third.
                        step.setRotate(a[0], a[1], a[2]);
                    } else if (a.length > 0) {
                        step.setRotate(a[0]);
                    }
                    break;
                case "skewX":
                    if (a.length > 0) {
                        step.setSkew((float) Math.tan(Math.toRadians(a[0])), 0f);
                    }
                    break;
                default:
                    // Only skewY can reach here, as the pattern admits no other name.
                    if (a.length > 0) {
                        step.setSkew(0f, (float) Math.tan(Math.toRadians(a[0])));
                    }
                    break;
            }
            // preConcat makes later transforms act on points first, as SVG requires:
            // "translate(10) scale(2)" maps x to 2x + 10.
            result.preConcat(step);
        }
        return result;
    }
}
