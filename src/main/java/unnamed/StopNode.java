package unnamed;

import android.graphics.Color;

import org.w3c.dom.Element;

/**
 * A gradient stop: its offset is in properties, its colour is stop-color at stop-opacity.
 */
public final class StopNode extends SvgNode {

    public StopNode(SvgDocument document, Element xml, SvgNode parent, int depth) {
        super(document, xml, parent, depth);
    }

    /** The stop's colour, faded further by the opacity of the element painted with it. */
    public final int resolveColor(SvgStyle paintStyle) {
        String stopColor = properties.attributes.get("stop-color");
        int color = properties.parseColor(stopColor == null ? "#000000" : stopColor, properties.stopOpacity);
        float opacity = paintStyle == null || paintStyle.opacity < 0 ? 1f : paintStyle.opacity;
        return Color.argb(Math.round(Color.alpha(color) * opacity), Color.red(color), Color.green(color), Color.blue(color));
    }
}
