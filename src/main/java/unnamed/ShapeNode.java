/*
 * Computes geometry and draws one SVG element, with behaviour chosen by a fixed byte kind that
 * every override switches on. Shape kinds build a Path from the parsed properties, and grouping
 * kinds combine or draw their children. The default branch of getPath and drawContent looks up
 * another node by the id in href and lends it this node's properties for the duration of the call.
 * In getBounds, getClippedPath, getProperties and getTransformedPath, kinds without a case fall
 * back to SvgNode.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Collections;

import org.w3c.dom.Element;

public final class ShapeNode extends SvgNode {
    /**
     * Set once in the constructor; it selects the branch taken in every overridden method.
     */
    public final byte type;

    public ShapeNode(SvgDocument file, Element element, SvgNode parent, int depth, byte type) {
        super(file, element, parent, depth);
        this.type = type;
    }

    @Override
    public RectF getBounds() {
        switch (type) {
            case 7:
                // Bounds start at the origin and use only width and height, so a width of 100 and
                // a height of 50 give (0, 0, 100, 50), whatever the position.
                return new RectF(0, 0, properties.width, properties.height);
            default:
                return super.getBounds();
        }
    }

    private void drawPlaceholder(Canvas canvas, Paint paint) {
    }

    @Override
    public Path getClippedPath() {
        switch (type) {
            case 4: {
                Path path = new Path();

                // Only children that pass this filter contribute; nulls, defs, style and clipPath
                // children are skipped.
                for (SvgNode child : (Iterable<SvgNode>) children) {
                    if (child != null && !child.isDefs() && !child.isStyle() &&
                            !child.isClipPath() && !child.visible) {
                        Path shape = child.getTransformedPath();
                        if (!shape.isEmpty()) {
                            // The clip is fetched per child using this node's transform, and op
                            // mutates the child's path in place before it is appended.
                            Path clip = getClipPath(style.transform);
                            if (clip != null) {
                                shape.op(clip, Path.Op.INTERSECT);
                            }
                            path.addPath(shape);
                        }
                    }
                }
                return path;
            }
            default:
                return super.getClippedPath();
        }
    }

    @Override
    public SvgStyle getProperties() {
        switch (type) {
            case 9: {
                // Drops the first character of href, so "#logo" becomes the lookup id "logo".
                String id = properties.href.substring(1);
                // The referenced node's properties are copied so the additions below do not change
                // that node.
                SvgStyle newProperties = document.findById(id).properties.copy();
                newProperties.putAttributes(properties.attributes);
                // Clearing href means the returned properties no longer point at another node.
                newProperties.href = "";
                return newProperties;
            }
            default:
                return super.getProperties();
        }
    }

    @Override
    public final Path getPath() {
        switch (type) {
            case 1:
                return new Path();
            case 0: {
                Path path = new Path();
                path.addCircle(properties.centerX, properties.centerY,
                            properties.radius, Path.Direction.CCW);
                return path;
            }
            case 2: {
                Path path = new Path();
                // The oval's bounding box is built from the centre and radii; centre (50, 40) with
                // radii 20 and 10 gives (30, 30, 70, 50).
                float left = properties.centerX - properties.radiusX;
                float top = properties.centerY - properties.radiusY;
                path.addOval(new RectF(left, top,
                                        properties.radiusX * 2 + left, properties.radiusY * 2 + top), Path.Direction.CCW);
                return path;
            }
            case 3: {
                Path path = new Path();
                path.addRect(new RectF(properties.positionX, properties.positionY,
                                        properties.positionX + properties.width, properties.positionY + properties.height), Path.Direction.CCW);
                return path;
            }
            case 5: {
                Path path = new Path();
                path.moveTo(properties.startX, properties.startY);
                path.lineTo(properties.endX, properties.endY);
                return path;
            }
            case 6: {
                Path path = new Path();
                PointF[] points = new PointF[properties.points.length / 2];
                // A trailing unpaired coordinate is ignored.
                for (int j = 0, i = 0; i < points.length * 2; i += 2, j++)
                    points[j] = new PointF(properties.points[i], properties.points[i + 1]);
                // With zero or one coordinate there are no points, and the path stays empty;
                // otherwise the path is left open, so (0,0, 10,0, 10,10) traces two segments
                // without closing.
                if (points.length != 0) {
                    path.moveTo(points[0].x, points[0].y);
                    for (int i = 1; i < points.length; i++) {
                        path.lineTo(points[i].x, points[i].y);
                    }
                }
                return path;
            }
            case 4:
            case 7: {
                // Render a path of it's children.
                Path path = new Path();

                for (SvgNode child : (Iterable<SvgNode>) children) {
                    if (child != null && !child.isDefs() && !child.isStyle() &&
                            !child.isClipPath() && !child.visible) {
                        // Children contribute their untransformed paths here, unlike
                        // getTransformedPath, which collects transformed ones.
                        Path shape = child.getPath();
                        if (!shape.isEmpty()) {
                            path.addPath(shape);
                        }
                    }
                }
                return path;
            }
            case 8:
                return new Path();
            default: {
                // Build the referenced node's path using this node's properties.
                String id = properties.href.substring(1);
                SvgNode node = document.findById(id);
                SvgStyle newProperties = getProperties();
                SvgStyle savedProperties = node.properties;
                // The swap lets the target build its geometry from the merged properties;
                // restoring afterwards keeps the target's own drawing unchanged.
                node.properties = newProperties;
                Path path = node.getPath();
                node.properties = savedProperties;
                return path;
            }
        }
    }

    @Override
    public Path getTransformedPath() {
        switch (type) {
            case 4:
            case 7: {
                Path path = new Path();

                // Collects each qualifying child's transformed path; this node's own transform is
                // not applied on top of them.
                for (SvgNode child : (Iterable<SvgNode>) children) {
                    if (child != null && !child.isDefs() && !child.isStyle() &&
                            !child.isClipPath() && !child.visible) {
                        Path shape = child.getTransformedPath();
                        if (!shape.isEmpty()) {
                            path.addPath(shape);
                        }
                    }
                }

                return path;
            }
            default:
                return super.getTransformedPath();
        }
    }

    @Override
    public final void drawContent(Canvas canvas, Paint paint) {
        switch (type) {
            case 1:
                break;
            case 0: {
                drawFillAndStroke(canvas, paint);
                break;
            }
            case 2: {
                drawFillAndStroke(canvas, paint);
                break;
            }
            case 3: {
                // Only this kind resets the shared paint first, clearing state left by earlier
                // draws and keeping just anti-aliasing.
                paint.reset();
                paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                drawFillAndStroke(canvas, paint);
                break;
            }
            case 5: {
                drawFillAndStroke(canvas, paint);
                break;
            }
            case 6: {
                drawFillAndStroke(canvas, paint);
                break;
            }
            case 4: {
                // Sorting a copy leaves the stored child order untouched for later path and clip
                // traversals.
                ArrayList<SvgNode> sortedChildren = new ArrayList<>(children);
                Collections.sort(sortedChildren, new LayerComparator((byte) 4));
                for (SvgNode node : sortedChildren) {
                    node.draw(canvas, paint);
                }
                break;
            }
            case 8: {
                // Children are drawn in stored order without sorting or a null check.
                for (SvgNode node : (Iterable<SvgNode>) children) {
                    node.draw(canvas, paint);
                }
                break;
            }
            case 7: {
                ArrayList<SvgNode> sortedChildren = new ArrayList<>(children);
                // Uses a different comparator from kind 4 and skips null entries while drawing.
                Collections.sort(sortedChildren, new EntryComparator((byte) 22));
                for (SvgNode node : sortedChildren) {
                    if (node != null) {
                        node.draw(canvas, paint);
                    }
                }
                break;
            }
            default: {
                // Draw the referenced node with this node's properties and style, then restore it.
                String id = properties.href.substring(1);
                SvgNode node = document.findById(id);
                SvgStyle newProperties = getProperties();
                SvgStyle savedProperties = node.properties;
                SvgStyle savedStyle = node.style;
                node.properties = newProperties;
                // The target's style becomes its own properties merged with this node's style, and
                // both fields are restored after drawing so later direct draws of the target are
                // unaffected.
                node.style = savedProperties.merge(style);
                node.draw(canvas, paint);
                node.properties = savedProperties;
                node.style = savedStyle;
                break;
            }
        }
    }
}
