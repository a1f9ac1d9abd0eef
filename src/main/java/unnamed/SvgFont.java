package unnamed;

import java.util.HashMap;
import java.util.List;

/**
 * The handwriting note's glyphs, read from app/svg/svgfont.txt: each character's outline as path
 * commands (moved to start at x = 0) and width, the largest glyph size, the spacing between
 * glyphs, and the colour and stroke width they are drawn with.
 */
public final class SvgFont {
    public HashMap<String, List> glyphPaths = new HashMap<String, List>();
    public HashMap<String, Float> glyphWidths = new HashMap<String, Float>();
    public float maxHeight;
    public float maxWidth;
    public int spacing;
    public String color = "#000000";
    public float strokeWidth;
}
