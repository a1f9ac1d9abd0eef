/*
 * Builds and renders a tree of SVG elements from a DOM element. The constructor copies the
 * element's attributes into `properties`, registers the node with the shared `SvgDocument` (root,
 * style sheet, id map), overlays matching class rules and then builds the children recursively
 * through `createNode`, which picks a subclass for each tag and post-processes style rules and
 * path data. `style` stays null until `updateStyles` runs `inheritStyle` down the tree, so
 * geometry, shader and clip methods that read `style` need that pass first; `draw` on the root
 * does it automatically. Transform helpers build a matrix and fold it into `properties.transform`
 * through `applyTransform`, which then recomputes the styles.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public abstract class SvgNode {
    /**
     * Set from the XML tag in the constructor and overwritten by `createNode` for most tags;
     * `isDefs`, `isStyle`, `isClipPath`, `findByTag` and the fill rule for lines compare against
     * it.
     */
    public String tagName = "";
    /**
     * Extra clip copied from the parent in `inheritStyle` and intersected into the result of
     * `getClipPath`.
     */
    public Path clipPath = null;
    /**
     * Holds `SvgNode` instances (null when `createNode` meets an unknown tag through `appendSvg`);
     * the constructor replaces it with a fresh list before adding children.
     */
    public ArrayList children = new ArrayList();

    public final SvgDocument document;

    /**
     * A node without a parent takes `currentDepth`; otherwise it is one more than the parent's
     * depth, whatever depth value the caller passed in.
     */
    public final int depth;
    public final SvgNode parent;
    /**
     * The element's own attributes as parsed, before inheritance; `style` holds the cascaded
     * result.
     */
    public SvgStyle properties;
    public final String id;

    /**
     * Null until `inheritStyle` runs; drawing, shader, clip and transformed-path methods
     * dereference it.
     */
    public SvgStyle style = null;

    public boolean visible;
    /**
     * Set to false by `createNode` for style, symbol, defs, stop and clipPath nodes, which makes
     * `draw` and `drawFillAndStroke` skip them.
     */
    public boolean renderable = true;
    public final boolean enabled = true;

    /**
     * Parses this element and, recursively, all its element children, so one call on the document
     * element builds the whole tree and fills the document's id map as a side effect.
     */
    public SvgNode(SvgDocument document, Element xml, SvgNode parent, int currentDepth) {
        this.document = document;
        if (xml != null) tagName = xml.getTagName();
        this.parent = parent;
        this.depth = parent != null ? parent.depth + 1 : currentDepth;
        // Each node gets its own maps and lists so the attribute parsing below writes into
        // per-node containers.
        this.properties = new SvgStyle(0);
        this.properties.stopOpacity = -1.0f;
        this.properties.fillOpacity = -1.0f;
        this.properties.strokeOpacity = -1.0f;
        this.properties.opacity = -1.0f;
        this.properties.unitMap = new HashMap<>();
        this.properties.zIndex = 0;
        this.properties.source = "";
        this.properties.attributes = new HashMap<>();
        this.properties.clipPaths = new ArrayList<>();

        if (xml != null) {
            for (int i = 0, len = xml.getAttributes().getLength(); i < len; i++) {
                Node attrNode = xml.getAttributes().item(i);
                String name = attrNode.getNodeName();
                String value = attrNode.getNodeValue();
                // The `style` attribute holds a declaration list and is parsed as such; every
                // other attribute goes through `setAttribute` with the flag false, while
                // `setPropertyRecursive` passes true.
                if (name.equals("style")) {
                    this.properties.parseStyle(value);
                } else {
                    this.properties.setAttribute(name, value, false);
                }
            }
        }

        // A node counts as the document root only when it has no parent and was created at depth
        // 0.
        if (depth == 0) {
            this.document.root = this;
        }

        // The `style` element registers itself during its own construction; its `rules` map is
        // filled afterwards by `createNode`, so only nodes built later in document order see its
        // rules.
        if (isStyle()) {
            this.document.styleSheet = this;
        }

        id = properties.elementId;
        // Ids go into a `HashMap`, so a later element with the same id replaces the earlier one in
        // lookups.
        if (properties != null && !ImageEncoder.isNullOrEmpty(id)) {
            ((HashMap) this.document.idMap).put(id, this);
        }

        // Apply matching class rules from the style sheet, then restore the element's own attributes
        if (!ImageEncoder.isNullOrEmpty(properties.styleClass)) {
            // The class attribute is split on whitespace; an empty first token from leading spaces
            // is skipped below.
            String[] styles = properties.styleClass.split("\\s+");
            StyleSheet styleSheet = (StyleSheet) this.document.styleSheet;
            // Snapshot of the element's own attributes, reapplied after the class rules so element
            // attributes win: rule `.a{fill:red}` with `fill="blue"` on the element leaves blue.
            HashMap<String, String> attrsCache = new HashMap<String, String>(properties.attributes);
            String idCache = properties.elementId;
            for (String style : styles) {
                if (style.length() == 0) continue;
                // Rules are matched only by exact key `.` plus the class name, so a sheet key must
                // be a bare class selector such as `.a` to apply.
                String key = "." + style;
                if (styleSheet != null) {
                    if (styleSheet.rules.containsKey(key))
                        properties.putAttributes(styleSheet.rules.get(key).attributes);
                }
            }
            properties.putAttributes(attrsCache);
            // Restored in case a class rule carried an id.
            properties.elementId = idCache;
        }

        this.children = new ArrayList();

        if (xml != null) {
            for (int i = 0, len = xml.getChildNodes().getLength(); i < len; i++) {
                Node node = xml.getChildNodes().item(i);
                if (node.getNodeType() == Node.ELEMENT_NODE) {
                    // Text and comment nodes are skipped, and unknown tags return null and are not
                    // added.
                    SvgNode child = createNode(document, (Element) node, this, currentDepth + 1);
                    if (child != null) this.children.add(child);
                }
            }
        }
    }

    /**
     * Maps a tag to its node class and does per-tag setup after the subclass constructor has
     * already built the element's children; returns null for any tag not listed. The byte passed
     * to `ShapeNode` and `PathElement` selects their variant.
     */
    public static SvgNode createNode(SvgDocument document, Element xml, SvgNode parent, int depth) {
        String tag = xml.getTagName();

        if (tag.equals("svg")) {
            SvgNode svg = new ShapeNode(document, xml, parent, depth, (byte) 7);
            FloatRect vb = svg.properties.viewBox;
            if (vb != null) {
                // Zero counts as unset here, so viewBox values fill only the size and position
                // fields not given explicitly.
                if (svg.properties.width == 0) svg.properties.width = vb.right;
                if (svg.properties.height == 0) svg.properties.height = vb.bottom;
                if (svg.properties.positionX == 0) svg.properties.positionX = vb.left;
                if (svg.properties.positionY == 0) svg.properties.positionY = vb.top;
            }
            return svg;
        } else if (tag.equals("style")) {
            StyleSheet sheet = new StyleSheet(document, xml, parent, depth);
            sheet.tagName = "style";
            sheet.renderable = false;
            sheet.rules = new HashMap<>();
            String content = xml.getTextContent();
            // Each `selector { declarations }` pair becomes one rule keyed by the trimmed selector
            // text; `.a { fill:red }` gives key `.a`, and a grouped selector like `.a, .b` is
            // stored as the single key `.a, .b`.
            Pattern rulePattern = Pattern.compile("([^\\{\\}]+)\\{([^\\{\\}]+)\\}");
            Matcher ruleMatcher = rulePattern.matcher(content);
            while (ruleMatcher.find()) {
                String key = ruleMatcher.group(1);
                String value = ruleMatcher.group(2);
                SvgStyle sub = new SvgStyle();
                sub.parseStyle(value.trim());
                sheet.rules.put(key.trim(), sub);
            }
            return sheet;
        } else if (tag.equals("g")) {
            SvgNode group = new ShapeNode(document, xml, parent, depth, (byte) 4);
            group.tagName = "g";
            return group;
        } else if (tag.equals("use")) {
            SvgNode use = new ShapeNode(document, xml, parent, depth, (byte) 9);
            use.tagName = "use";
            return use;
        } else if (tag.equals("symbol")) {
            SvgNode symbol = new ShapeNode(document, xml, parent, depth, (byte) 8);
            symbol.tagName = "symbol";
            symbol.renderable = false;
            return symbol;
        } else if (tag.equals("defs")) {
            SvgNode defs = new ShapeNode(document, xml, parent, depth, (byte) 1);
            defs.tagName = "defs";
            defs.renderable = false;
            return defs;
        } else if (tag.equals("line")) {
            SvgNode svgLine = new ShapeNode(document, xml, parent, depth, (byte) 5);
            svgLine.tagName = "line";
            return svgLine;
        } else if (tag.equals("circle")) {
            SvgNode svgCircle = new ShapeNode(document, xml, parent, depth, (byte) 0);
            svgCircle.tagName = "circle";
            return svgCircle;
        } else if (tag.equals("ellipse")) {
            SvgNode svgEllipse = new ShapeNode(document, xml, parent, depth, (byte) 2);
            svgEllipse.tagName = "ellipse";
            return svgEllipse;
        } else if (tag.equals("polyline")) {
            SvgNode svgPolyline = new ShapeNode(document, xml, parent, depth, (byte) 6);
            svgPolyline.tagName = "polyline";
            return svgPolyline;
        } else if (tag.equals("polygon")) {
            SvgNode svgPolygon = new PolygonNode(document, xml, parent, depth);
            svgPolygon.tagName = "polygon";
            return svgPolygon;
        } else if (tag.equals("rect")) {
            SvgNode svgRect = new RectNode(document, xml, parent, depth);
            svgRect.tagName = "rect";
            return svgRect;
        } else if (tag.equals("path")) {
            PathNode path = new PathNode(document, xml, parent, depth);
            new PointF();
            path.tagName = "path";
            // Rewrite numbers in scientific notation (e.g. 1E-5) as fixed decimals
            Pattern sciNot = Pattern.compile("[\\d\\.]+E\\-\\d+", Pattern.CASE_INSENSITIVE);
            SvgStyle style = path.properties;
            String dData = style.pathData;
            Matcher sciMatcher = sciNot.matcher(dData);
            StringBuffer sciBuffer = new StringBuffer(dData.length());
            while (sciMatcher.find()) {
                // The match is replaced by an empty string and the formatted value is appended
                // directly, so the number text is never read as a replacement pattern; `1.5E-3`
                // becomes `0.00150`.
                sciMatcher.appendReplacement(sciBuffer, "");
                sciBuffer.append(String.format(Locale.US, "%.5f", Float.valueOf(sciMatcher.group(0))));
            }
            sciMatcher.appendTail(sciBuffer);
            style.pathData = sciBuffer.toString();
            path.segments = new ArrayList();
            Pattern cmdPat = Pattern.compile("([a-z])([\\d\\.\\-,\\+\\s]*)", Pattern.CASE_INSENSITIVE);
            // Spaces are inserted before signs so packed numbers split apart, for example `10-5`
            // into `10 -5`; each match is one command letter with its run of numbers.
            Matcher cmdMatcher = cmdPat.matcher(path.properties.pathData.replace("-", " -").replace("+", " +"));
            while (cmdMatcher.find()) {
                String cmd = cmdMatcher.group(1);
                String numStr = cmdMatcher.group(2).trim();
                if (numStr.length() == 0) {
                    // Commands that take no numbers, such as close-path, are stored with an empty
                    // array.
                    path.segments.add(new Pair(cmd, new Float[]{}));
                } else {
                    List<Float> nums = new ArrayList<Float>();
                    try {
                        String[] nn = PathNode.splitNumbers(numStr);
                        ArrayList<Float> vv = new ArrayList<Float>();
                        for (int i = 0; i < nn.length; i++) {
                            vv.add(Float.parseFloat(nn[i]));
                        }
                        nums = vv;
                    } catch (Exception err) {
                        nums = new ArrayList();
                    }

                    ArrayList<Pair> commands = path.segments;
                    String command = cmd;
                    List<Float> points = nums;
                    ArrayList<Pair> cmds = new ArrayList();
                    // Number of values consumed by one instance of the command
                    int groupSize;
                    switch (command.toLowerCase()) {
                        case "m":
                        case "l":
                        case "t":
                            groupSize = 2;
                            break;
                        case "h":
                        case "v":
                            groupSize = 1;
                            break;
                        case "a":
                            groupSize = 7;
                            break;
                        case "c":
                            groupSize = 6;
                            break;
                        case "q":
                        case "s":
                            groupSize = 4;
                            break;
                        default:
                            // Any other letter that carries numbers gets group size 0 and produces
                            // no segments.
                            groupSize = 0;
                    }
                    int size = points.size();
                    boolean onlyPoints = Character.isLowerCase(command.charAt(0));
                    // A moveto with extra pairs keeps its first pair and turns the rest into
                    // implicit linetos, relative if the moveto was relative: `M10 20 30 40` gives
                    // (`M`,[10,20]) and (`L`,[30,40]).
                    if (command.equalsIgnoreCase("m") && size > groupSize) {
                        cmds.add(new Pair(command, points.subList(0, groupSize).toArray(new Float[0])));
                        points = points.subList(groupSize, size);
                        size = points.size();
                        groupSize = 2;
                        command = onlyPoints ? "l" : "L";
                    }
                    // Integer division drops values that do not fill a whole group: `L 1 2 3`
                    // yields one segment [1,2] and the 3 is discarded.
                    int numofgroup = groupSize == 0 ? 0 : size / groupSize;
                    for (int s = 0; s < numofgroup; s++) {
                        Float[] group = points.subList(s * groupSize, (s + 1) * groupSize).toArray(new Float[0]);
                        cmds.add(new Pair(command, group));
                    }
                    commands.addAll(cmds);
                }
            }
            return path;
        } else if (tag.equals("text")) {
            TextNode textNode = new TextNode(document, xml, parent, depth);
            textNode.content = "";
            textNode.tagName = "text";
            // Text is taken directly only when the element has no child elements; with tspans,
            // each tspan carries its own text.
            if(textNode.children.size() == 0) {
                textNode.content = xml.getTextContent();
            }
            textNode.paint = new Paint();
            return textNode;
        } else if (tag.equals("linearGradient")) {
            SvgNode svgLinearGradient = new PathElement(document, xml, parent, depth, (byte) 0);
            svgLinearGradient.tagName = "linearGradient";
            return svgLinearGradient;
        } else if (tag.equals("radialGradient")) {
            SvgNode svgRadialGradient = new PathElement(document, xml, parent, depth, (byte) 1);
            svgRadialGradient.tagName = "radialGradient";
            return svgRadialGradient;
        } else if (tag.equals("stop")) {
            SvgNode stop = new StopNode(document, xml, parent, depth);
            stop.tagName = "stop";
            stop.renderable = false;
            return stop;
        } else if (tag.equals("clipPath")) {
            SvgNode svgClipPath = new ClipPathNode(document, xml, parent, depth);
            svgClipPath.tagName = "clipPath";
            svgClipPath.renderable = false;
            return svgClipPath;
        } else if (tag.equals("tspan")) {
            TspanNode tspan = new TspanNode(document, xml, parent, depth);
            tspan.tagName = "tspan";
            tspan.content = xml.getTextContent();
            tspan.paint = new Paint();
            return tspan;
        } else if (tag.equals("image")) {
            EmbeddedImage svgEmbeddedImage = new EmbeddedImage(document, xml, parent, depth);
            svgEmbeddedImage.bitmap = null;
            svgEmbeddedImage.tagName = "image";
            return svgEmbeddedImage;
        } else if (tag.equals("frame")) {
            SvgNode frame = new ShapeNode(document, xml, parent, depth, (byte) 3);
            frame.tagName = "frame";
            return frame;
        }
        return null;
    }

    /**
     * Scales about a pivot derived from the transformed bounds and the point `alignPoint` returns
     * for type 8; `applyTransform` turns the world-space matrix into a local transform.
     */
    public final void scale(float x, float y) {
        Path path = getTransformedPath();
        RectF rect = new RectF();
        path.computeBounds(rect, true);
        PointF anchor = StringFormatter.alignPoint(rect, new PointF(rect.left, rect.top), 8);
        PointF pointF = new PointF(rect.left - anchor.x, rect.top - anchor.y);
        Matrix mat = new Matrix();
        mat.postScale(x, y, pointF.x, pointF.y);
        applyTransform(mat);
    }

    public final boolean isDefs() {
        return tagName.equals("defs");
    }

    public final boolean isStyle() {
        return tagName.equals("style");
    }

    public final boolean isClipPath() {
        return tagName.equals("clipPath");
    }
    
    /**
     * Uses the root's untransformed bounds to compute a target point, then aligns this node to it
     * with type 4.
     */
    public final void alignTopLeft() {
        RectF rectF = document.root.getBounds();
        PointF alignPos = StringFormatter.alignPoint(rectF, new PointF(rectF.left, rectF.top), 4);
        float x1 = -alignPos.x + rectF.left;
        float y1 = -alignPos.y + rectF.top;
        alignTo(x1, y1, 4);
    }

    /**
     * An empty value clears `display`, while "none" makes `draw` skip this node and all its
     * content.
     */
    public final void setDisplay(boolean visible) {
        this.properties.display = visible ? "" : "none";
    }

    /**
     * Calling this on the root recomputes the whole style cascade first; on any other node, the
     * styles must already have been computed.
     */
    public final void draw(Canvas canvas, Paint paint) {
        if (depth == 0) updateStyles();
        if (!renderable) return;
        if (!ImageEncoder.isNullOrEmpty(properties.display) && properties.display.equals("none")) return;
        // The referenced clip paths are mapped through this node's transform so they line up with
        // its transformed geometry.
        Path clip = getClipPath(style.transform);
        boolean hasClip = false;
        if (clip != null && !clip.isEmpty()) {
            hasClip = true;
            // Canvas state is saved only when a clip is applied, so `save` and `restore` stay
            // paired.
            canvas.save();
            canvas.clipPath(clip);
        }
        drawContent(canvas, paint);
        if (hasClip) canvas.restore();
    }

    /**
     * Draws the transformed path in two passes, fill then stroke; the paint is reset before each
     * pass so fill settings do not leak into the stroke. Lines are never filled.
     */
    public final void drawFillAndStroke(Canvas canvas, Paint paint) {
        Path path = getTransformedPath();
        if (renderable && !tagName.equals("line") && SvgStyle.hasValue(style.fill)) {
            paint.reset();
            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            // Values of the form `url(...)` refer to a gradient element and become a shader; any
            // other value is parsed as a color combined with its opacity.
            if (style.fill.startsWith("url")) {
                paint.setShader(getShader(style.fill));
            } else if (SvgStyle.hasValue(style.fill)) {
                paint.setColor(style.parseColor(style.fill, style.fillOpacity));
            }
            canvas.drawPath(path, paint);
        }

        if (renderable && SvgStyle.hasValue(style.stroke)) {
            paint.reset();
            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            if (style.stroke.startsWith("url")) {
                paint.setShader(getShader(style.stroke));
            } else if (SvgStyle.hasValue(style.stroke)) {
                paint.setColor(style.parseColor(style.stroke, style.strokeOpacity));
            }
            paint.setStrokeWidth(style.strokeWidth);
            // A missing or unrecognised cap falls back to BUTT.
            String strokeLineCap = ImageEncoder.isNullOrEmpty(style.strokeLinecap) ? "" : style.strokeLinecap.trim().toLowerCase();
            Paint.Cap vcap;
            switch (strokeLineCap) {
                case "round":
                    vcap = Paint.Cap.ROUND;
                    break;
                case "square":
                    vcap = Paint.Cap.SQUARE;
                    break;
                case "butt":
                default:
                    vcap = Paint.Cap.BUTT;
                    break;
            }
            paint.setStrokeCap(vcap);
            String lineJoin = ImageEncoder.isNullOrEmpty(style.strokeLinejoin) ? "" : style.strokeLinejoin.trim().toLowerCase();
            Paint.Join vjoin;
            switch (lineJoin) {
                case "milter":
                    vjoin = Paint.Join.MITER;
                    break;
                case "round":
                    vjoin = Paint.Join.ROUND;
                    break;
                case "bevel":
                    vjoin = Paint.Join.BEVEL;
                    break;
                // Unrecognised join values fall back to MITER.
                default:
                    vjoin = Paint.Join.MITER;
                    break;
            }
            paint.setStrokeJoin(vjoin);
            // The miter limit is set only when positive, otherwise the paint's value after reset
            // is kept.
            if (style.strokeMiterlimit > 0)
                paint.setStrokeMiter(style.strokeMiterlimit);
            if (style.strokeDasharray != null && style.strokeDasharray.length > 0) {
                float offset = (style.strokeDashoffset != null && style.strokeDashoffset.length > 0) ? style.strokeDashoffset[0] : 0;
                // `DashPathEffect` needs at least two intervals, so a single dash length `5`
                // becomes [5,5]; the expanded array is written back into `style`, so later draws
                // see it.
                if (style.strokeDasharray.length == 1) {
                    float dash = style.strokeDasharray[0];
                    style.strokeDasharray = new float[]{dash, dash};
                }
                paint.setPathEffect(new DashPathEffect(style.strokeDasharray, offset));
            }
            canvas.drawPath(path, paint);
        }
    }

    /**
     * Bounds of the untransformed path; for this base class that is the union of the children's
     * own untransformed paths.
     */
    public RectF getBounds() {
        RectF rectF = new RectF();
        Path p = getPath();
        p.computeBounds(rectF, true);
        return rectF;
    }

    public Path getClippedPath() {
        Path path = getTransformedPath();
        Path clip = getClipPath(style.transform);
        if (clip != null && !clip.isEmpty()) {
            // `Path.op` changes `path` in place, so the returned path is the intersection.
            path.op(clip, Path.Op.INTERSECT);
        }
        return path;
    }

    /**
     * Intersects every clip path referenced in the cascaded style, maps the result through
     * `scale`, and then intersects the inherited `clipPath`, which is not transformed. Returns
     * null when there are no references and no inherited clip.
     */
    public final Path getClipPath(Matrix scale) {
        Path path = null;
        if (style.clipPaths.size() > 0) {
            for (Object ref : style.clipPaths) {
                String p = (String) ref;
                // The first character of each reference is dropped before lookup, so `#c1` looks
                // up `c1`; the node found is cast to `ClipPathNode`.
                SvgNode n = document.findById(p.substring(1));
                Path part = ((ClipPathNode) n).getTransformedPath();
                if (path == null) path = part;
                else path.op(part, Path.Op.INTERSECT);
            }
        }

        if (path != null && scale != null && !scale.isIdentity()) {
            path.transform(scale);
        }

        if (clipPath != null) {
            if (path == null) {
                // The inherited clip is copied, so later ops on the returned path leave the field
                // untouched.
                path = new Path();
                path.addPath(clipPath);
            } else {
                path.op(clipPath, Path.Op.INTERSECT);
            }
        }
        return path;
    }

    public SvgStyle getProperties() {
        return properties;
    }

    /**
     * Each child's untransformed path is added, so child transforms are not applied here; empty
     * child paths are skipped.
     */
    public Path getPath() {
        Path path = new Path();
        for (Object ob : children) {
            SvgNode child = (SvgNode) ob;
            Path childPath = child.getPath();
            if (!childPath.isEmpty()) path.addPath(childPath);
        }
        return path;
    }

    /**
     * Builds a new path from `getPath` and maps it through the cascaded transform, so `style` must
     * be set.
     */
    public Path getTransformedPath() {
        Path path = getPath();
        if (style.transform != null) path.transform(style.transform);
        return path;
    }

    /**
     * Builds a gradient shader for a fill or stroke value such as `url(#g1)`: the text inside the
     * parentheses, minus its first character, is the id `g1`. Render mode 0 builds a linear
     * gradient; any other mode builds a radial one. The gradient's children are cast to
     * `StopNode`.
     */
    public final Shader getShader(String url) {
        Pattern pattern = Pattern.compile("\\((.+)\\)");
        Matcher matcher = pattern.matcher(url);
        matcher.find();
        String idUrl = matcher.group(1).trim().substring(1);
        PathElement element = (PathElement) document.findById(idUrl);
        RectF rect = document.root.getBounds();
        Shader shader = null;
        switch (element.renderMode) {
            case 0: {
                // By default gradient coordinates are relative to this node's untransformed
                // bounds; `userSpaceOnUse` switches to the root's bounds.
                RectF rectF = getBounds();
                ArrayList<StopNode> stops = new ArrayList<>();
                // With an href, stops from the referenced gradient come first, followed by this
                // gradient's own stops. The referenced properties, overlaid with this element's
                // own attributes, replace `element.properties` on the gradient node itself.
                if (!ImageEncoder.isNullOrEmpty(element.properties.href)) {
                    SvgNode base = element.document.findById(element.properties.href.substring(1));
                    stops.addAll(base.children);
                    stops.addAll(element.children);
                    SvgStyle props = base.properties.copy();
                    props.putAttributes(element.properties.attributes);
                    element.properties = props;
                } else
                    stops = element.children;
                if (!ImageEncoder.isNullOrEmpty(element.properties.gradientUnits) && element.properties.gradientUnits.equals("userSpaceOnUse"))
                    rectF = rect;

                // Percent values scale by the box size; other values are offsets added to the box
                // origin. With `x1="50%"`, box left 10 and width 200, startX is 10 + 100 = 110.
                float startX = rectF.left + (element.properties.isPercent("x1") ? rectF.width() * element.properties.startX / 100f : element.properties.startX);
                float startY = rectF.top + (element.properties.isPercent("y1") ? rectF.height() * element.properties.startY / 100f : element.properties.startY);

                float endX = rectF.left + (element.properties.isPercent("x2") ? rectF.width() * element.properties.endX / 100f : element.properties.endX);
                float endY = rectF.top + (element.properties.isPercent("y2") ? rectF.height() * element.properties.endY / 100f : element.properties.endY);

                int size = stops.size();
                int[] colors = new int[size];
                float[] positions = new float[size];

                for (int i = 0; i < size; i++) {
                    StopNode stop = stops.get(i);
                    colors[i] = stop.resolveColor(style);
                    // The first stop is pinned to 0 and the last to 1, while middle stops keep
                    // their offset, with percentages divided by 100. Offsets .2, .5, .9 become 0, .5, 1.
                    positions[i] = (i == 0) ? 0 : (i == size - 1) ? 1 : stop.properties.isPercent("offset") ? stop.properties.offset / 100f : stop.properties.offset;
                }
                shader = new LinearGradient(startX, startY, endX, endY, colors, positions, element.properties.getTileMode());

                // The gradient transform is pre-concatenated, so it maps gradient coordinates
                // first and the element's transform is applied after it.
                Matrix mtx = new Matrix();
                if (style.transform != null) mtx.postConcat(style.transform);
                if (element.properties.gradientTransform != null)
                    mtx.preConcat(element.properties.gradientTransform);
                shader.setLocalMatrix(mtx);

                break;
            }
            default: {
                RectF rectF = getBounds();
                ArrayList<StopNode> stops = new ArrayList<>();
                if (!ImageEncoder.isNullOrEmpty(element.properties.href)) {
                    SvgNode base = element.document.findById(element.properties.href.substring(1));
                    stops.addAll(base.children);
                    stops.addAll(element.children);
                    SvgStyle props = base.properties.copy();
                    props.putAttributes(element.properties.attributes);
                    element.properties = props;
                } else
                    stops = element.children;
                if (!ImageEncoder.isNullOrEmpty(element.properties.gradientUnits) && element.properties.gradientUnits.equals("userSpaceOnUse"))
                    rectF = rect;

                // The center follows the same percent-or-offset rule as the linear endpoints, but
                // the radius is used as given and not scaled by the box.
                float centerX = rectF.left + (element.properties.isPercent("cx") ? rectF.width()
                        * element.properties.centerX / 100f : element.properties.centerX);
                float centerY = rectF.top + (element.properties.isPercent("cy") ? rectF.height()
                        * element.properties.centerY / 100f : element.properties.centerY);

                // The focus point is read but RadialGradient takes no focal point
                boolean fxIsPercent = element.properties.isPercent("fx");
                float focusX = element.properties.focusX;

                boolean fyIsPercent = element.properties.isPercent("fy");
                float focusY = element.properties.focusY;
                float radio = element.properties.radius;

                int size = stops.size();
                int[] colors = new int[size];
                float[] positions = new float[size];
                for (int i = 0; i < size; i++) {
                    StopNode stop = stops.get(i);
                    colors[i] = stop.resolveColor(style);
                    // Unlike the linear case, radial offsets are not pinned to 0 and 1;
                    // percentages are divided by 100 and other values pass through unchanged.
                    positions[i] = stop.properties.isPercent("offset") ? stop.properties.offset / 100f : stop.properties.offset;
                }

                shader = new RadialGradient(centerX, centerY, radio, colors, positions, element.properties.getTileMode());
                Matrix mtx = new Matrix();
                if (style.transform != null) mtx.postConcat(style.transform);
                if (element.properties.gradientTransform != null)
                    mtx.preConcat(element.properties.gradientTransform);
                shader.setLocalMatrix(mtx);
                break;
            }
        }
        return shader;
    }

    /**
     * Rotates by `angle` degrees about the pivot, which `applyTransform` treats as a world-space
     * point.
     */
    public final void rotate(float angle, PointF pivotPoint) {
        Matrix mat = new Matrix();
        mat.postRotate(angle, pivotPoint.x, pivotPoint.y);
        applyTransform(mat);
    }

    /**
     * Parses the markup and attaches its root element as a child; ids inside it are registered
     * during construction, but its styles stay uncomputed until `updateStyles` runs. An unknown
     * root tag adds null, which `updateStyles` skips.
     */
    public final SvgNode appendSvg(String svgString) {
        Element xml = ImageEncoder.parseXml(svgString).getDocumentElement();
        SvgNode newNode = createNode(this.document, xml, this, this.depth + 1);
        this.children.add(newNode);
        return newNode;
    }

    /**
     * Unregisters only the ids of direct children, then drops every child; ids of deeper
     * descendants remain in the map.
     */
    public final void removeChildren() {
        for (Object ob : children) {
            SvgNode node = (SvgNode) ob;
            if (node.id != null) {
                HashMap idMap = (HashMap) this.document.idMap;
                if (idMap.containsKey(node.id))
                    idMap.remove(node.id);
            }
        }
        children.clear();
    }

    public void drawContent(Canvas canvas, Paint p) {

    }

    /**
     * The root, defs and clipPath nodes use their own properties without inheriting; every other
     * node cascades from `parent.style`, so the parent must be computed first. The parent's clip
     * is copied so later ops on this node's copy leave the parent's path unchanged.
     */
    public void inheritStyle() {
        if (parent == null || isDefs() || isClipPath()) style = properties;
        else {
            style = getProperties().inheritFrom(parent.style);

            if (parent.clipPath != null) {
                clipPath = new Path();
                clipPath.addPath(parent.clipPath);
            }
        }
    }


    /**
     * Runs top-down (parent before children) so each `inheritStyle` call finds its parent's style
     * already computed.
     */
    public void updateStyles() {
        inheritStyle();
        for (Object ob : children) {
            SvgNode node = (SvgNode) ob;
            if (node == null) continue;
            node.updateStyles();
        }
    }

    /**
     * Stores `inverse(B)·mat1·B·M` as the new local transform, where `B` is the parent's computed
     * transform and `M` the old local one. Then `B` times the new local transform equals
     * `mat1·B·M`, so `mat1` acts in world space after everything already applied. The parent's
     * style must be computed, and the subtree's styles are recomputed afterwards.
     */
    public final void applyTransform(Matrix mat1) {
        Matrix base = new Matrix();
        if (parent != null) {
            base = parent.style.getTransform();
        }
        Matrix m = new Matrix(properties.getTransform());
        Matrix inverted = new Matrix();
        base.invert(inverted);
        Matrix t = new Matrix(inverted);
        t.preConcat(mat1);
        t.preConcat(base);
        t.preConcat(m);
        properties.transform = t;
        updateStyles();
    }

    /**
     * The value is stored as its `toString` text with the flag true; with `recursive`, the same
     * value is written into every descendant's own properties.
     */
    public final void setPropertyRecursive(boolean recursive, String field, Object value) {
        properties.setAttribute(field, value.toString(), true);
        if (recursive) {
            for (Object c : children) {
                SvgNode child = (SvgNode) c;
                child.setPropertyRecursive(recursive, field, value);
            }
        }
    }

    /**
     * Translates this node by the offset `alignPoint` returns for its transformed bounds, the
     * given point and the align type; the first two arguments act as the target point.
     */
    public final void alignTo(float scaleX, float scaleY, int alignType) {
        Path path = getTransformedPath();
        RectF rect = new RectF();
        path.computeBounds(rect, true);
        PointF alignPos = StringFormatter.alignPoint(rect, new PointF(scaleX, scaleY), alignType);
        float x = alignPos.x;
        float y = alignPos.y;
        Matrix mat = new Matrix();
        mat.postTranslate(x, y);
        applyTransform(mat);
    }

    /**
     * Walks the tree top-down and collects this node and every descendant whose `name` matches any
     * entry, ignoring case. The break keeps a node from being added twice when several entries
     * match.
     */
    public final ArrayList selectByIds(List<String> ids) {
        ArrayList<SvgNode> paths = new ArrayList<>();
        if (properties.name != null)
            for (String id : ids)
                if (properties.name.equalsIgnoreCase(id)) {
                    paths.add(this);
                    break;
                }
        for (Object c1 : children) {
            SvgNode child = (SvgNode) c1;
            paths.addAll(child.selectByIds(ids));
        }
        return paths;
    }

    /**
     * Collects descendants top-down whose tag equals `tag`; the node it is called on is never
     * included.
     */
    public final ArrayList findByTag(String tag) {
        ArrayList paths = new ArrayList();
        for (Object c1 : children) {
            SvgNode ch1 = (SvgNode) c1;
            if (ch1.tagName.equals(tag)) {
                paths.add(ch1);
            }
            paths.addAll(ch1.findByTag(tag));
        }
        return paths;
    }

    /**
     * Bounds of the transformed path after intersection with the clip, so a clip can shrink the
     * result below `getBounds`.
     */
    public final RectF getBoundsWithClip() {
        Path p = getClippedPath();
        RectF rectF = new RectF();
        p.computeBounds(rectF, true);
        return rectF;
    }
}
