package unnamed;

import org.w3c.dom.Element;

/**
 * An SVG tspan: a run of text inside a text element, drawn like one; without its own x and y it
 * starts where its text element does.
 */
public final class TspanNode extends TextNode {

    public TspanNode(SvgDocument document, Element xml, SvgNode parent, int depth) {
        super(document, xml, parent, depth);
        if (parent != null && !properties.attributes.containsKey("x")) {
            properties.positionX = parent.properties.positionX;
        }
        if (parent != null && !properties.attributes.containsKey("y")) {
            properties.positionY = parent.properties.positionY;
        }
    }
}
