package unnamed;

import java.util.HashMap;

import org.w3c.dom.Element;

/**
 * An SVG style element: its CSS rules by selector (".name" for a class), applied to the elements
 * that come after it.
 */
public final class StyleSheet extends SvgNode {
    public HashMap<String, SvgStyle> rules = new HashMap<String, SvgStyle>();

    public StyleSheet(SvgDocument document, Element xml, SvgNode parent, int depth) {
        super(document, xml, parent, depth);
    }
}
