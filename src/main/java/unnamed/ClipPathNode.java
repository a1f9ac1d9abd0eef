package unnamed;

import org.w3c.dom.Element;

/**
 * An SVG clipPath: never drawn itself; its outline, the union of its shapes, clips the elements
 * that refer to it. drawable is the style of its first shape, so changing drawable's points moves
 * a polygon clip.
 */
public final class ClipPathNode extends SvgNode {
    public SvgStyle drawable;

    public ClipPathNode(SvgDocument document, Element xml, SvgNode parent, int depth) {
        super(document, xml, parent, depth);
        drawable = children.isEmpty() ? properties : ((SvgNode) children.get(0)).properties;
    }
}
