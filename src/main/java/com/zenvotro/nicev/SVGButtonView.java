/*
 * Turns an SVGView into a fixed, non-zoomable button whose SVG document holds a background element
 * and a text element, each found by id. applyFillGradient replaces the document's gradient
 * definition and points the background's fill at it, while setText edits the text node in place.
 * Both do nothing until a graphic is loaded, and both end with refresh(true) to redraw.
 */
package com.zenvotro.nicev;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.zenvotro.svggraphics.SVGView;

import java.util.HashMap;

import unnamed.ColorUtil;
import unnamed.SvgNode;
import unnamed.TextNode;

/**
 * Extended SVGView that adds gradient fill to the button background.
 */
public class SVGButtonView extends SVGView {

    /**
     * Always stored, but written into the SVG only when setText runs while a graphic is present.
     */
    public String text = "";

    public final String textElementId = "text";

    public final String backgroundElementId = "background";

    public final String gradientId = "btn_fill_grad_021";

    public final float blendRatio = 0.5f;

    public SVGButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);

        zoomEnabled = false;
        panEnabled = false;
        fitToView = true;
        showBorder = false;
    }

    public SVGButtonView(Context context) {
        super(context);

        zoomEnabled = false;
        panEnabled = false;
        fitToView = true;
        showBorder = false;
    }

    /**
     * Applies gradient fill to the button background.
     */
    public final void applyFillGradient(String fillColor) {

        if (graphic == null) {
            return;
        }

        // check background exists.
        SvgNode nodeBox = graphic.document.findById(backgroundElementId);
        if (nodeBox == null) {
            return;
        }

        // remove previous gradient
        SvgNode gradient = graphic.document.findById(gradientId);
        // Dropping the old gradient and its idMap entry first leaves a single node with
        // gradientId, so on repeated calls the url reference set below resolves to the new
        // definition.
        if (gradient != null) {
            gradient.removeChildren();
            // detach from the parent and drop its id registration
            SvgNode parent = gradient.parent;
            if (parent != null && parent.children.contains(gradient)) {
                parent.children.remove(gradient);
                String id = gradient.id;
                if (id != null) {
                    HashMap idMap = (HashMap) parent.document.idMap;
                    if (idMap.containsKey(id)) {
                        idMap.remove(id);
                    }
                }
            }
        }

        SvgNode root = graphic.document.root;

        // The middle stop comes from ColorUtil.blend applied with blendRatio to the parsed color,
        // so the stops run fill, blended, fill at offsets 0, 0.5 and 1.
        int bgColor = ColorUtil.parseColor(Color.BLACK, fillColor);
        String midColor = ColorUtil.toHex(ColorUtil.blend(blendRatio, bgColor));

        // x stays at 50% while y runs from 0% to 100%, so the color varies from top to bottom
        // across the button.
        String xml = "<linearGradient id=\"" + gradientId + "\" " +
                "gradientUnits=\"userSpaceOnUse\" " +
                "x1=\"50%\" y1=\"0%\" " +
                "x2=\"50%\" y2=\"100%\">\n" +
                "\t\t<stop  offset=\"0\" stop-color=\"" + fillColor + "\"/>\n" +
                "\t\t<stop  offset=\"0.5\" stop-color=\""+ midColor + "\" />\n" +
                "\t\t<stop  offset=\"1\" stop-color=\"" + fillColor + "\" />\n" +
                "\t</linearGradient>";
        root.appendSvg(xml);

        // assign gradient as fill for background
        nodeBox.setPropertyRecursive(false, "fill", "url(#" + gradientId +")");

        refresh(true);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;

        // update node directly
        if (graphic != null) {
            // The node with id "text" must be a TextNode, or the casts below throw
            // ClassCastException. updateLayout runs before refresh so the redraw uses the new
            // content.
            SvgNode node = graphic.document.findById(textElementId);
            if (node != null) {
                ((TextNode) node).content = text;
                ((TextNode) node).updateLayout();
                refresh(true);
            }
        }
    }
}
