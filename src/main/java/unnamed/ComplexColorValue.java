/*
 * Reads a colour resource's XML and keeps the result either as a shader or as a colour state list
 * with a colour. inflate skips to the first start tag and chooses the kind by the tag's name.
 * isGradient and isStateful then tell callers which field to use. A selector fills colors and sets
 * color to the list's default colour, with no shader. A gradient fills only shader and leaves
 * color at 0.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Xml;

import androidx.core.content.res.ColorStateListInflaterCompat;
import androidx.core.content.res.ComplexColorCompat;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/** A colour that is a plain colour, a colour state list or a gradient shader. */
public final class ComplexColorValue {
    public final Shader shader;
    public final ColorStateList colors;
    public int color;

    public ComplexColorValue(Shader shader, ColorStateList colors, int color) {
        this.shader = shader;
        this.colors = colors;
        this.color = color;
    }

    public final boolean isGradient() {
        return shader != null;
    }

    public final boolean isStateful() {
        // A value with a shader is never stateful, even if colors were also set, because the
        // shader check comes first.
        return shader == null && colors != null && colors.isStateful();
    }

    /** Inflates a colour resource: a selector gives a state list, a gradient a shader. */
    public static ComplexColorValue inflate(Resources resources, int id, Resources.Theme theme)
            throws IOException, XmlPullParserException {
        XmlResourceParser parser = resources.getXml(id);
        try {
        AttributeSet attrs = Xml.asAttributeSet(parser);
        int type;
        // The loop body is empty because the condition itself advances the parser past anything
        // that is not an element.
        while ((type = parser.next()) != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT) {
        }
        // Reaching END_DOCUMENT here means the resource contains no element at all.
        if (type != XmlPullParser.START_TAG) {
            throw new XmlPullParserException("No start tag found");
        }
        String name = parser.getName();
        if ("selector".equals(name)) {
            ColorStateList colors = ColorStateListInflaterCompat.createFromXmlInner(resources, parser, attrs, theme);
            return new ComplexColorValue(null, colors, colors.getDefaultColor());
        }
        if ("gradient".equals(name)) {
            // The gradient is read again from the resource id, not from this parser's current
            // position.
            ComplexColorCompat gradient = ComplexColorCompat.inflate(resources, id, theme);
            return new ComplexColorValue(gradient.getShader(), null, 0);
        }
        // Any other root tag is rejected, with its position in the file.
        throw new XmlPullParserException(parser.getPositionDescription() + ": unsupported complex color tag " + name);
        } finally {
            // The parser is closed on every path, including the thrown exceptions.
            parser.close();
        }
    }
}
