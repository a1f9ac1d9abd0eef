/*
 * Keeps a handwritten math input, two parser buffers and the formatted result drawn beside the
 * strokes in a drawing view. updateDisplay reads the secondary buffer's last line, formats its
 * numeric value and calls render when the text changes or a redraw is forced. render places the
 * result's glyph paths in a box to the right of the strokes, or at the top when space is short,
 * and scales them to fit. setVariables substitutes values into the secondary buffer and recomputes
 * its value; clear empties both buffers and the result and notifies the listener. drawView,
 * glyphMetrics and both buffers must be set before these run.
 */
package unnamed;

import android.graphics.RectF;

import com.zenvotro.nicev.DrawInputView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public final class MathInputController {
    public DrawInputView drawView;
    public String input;
    public SvgFont glyphMetrics;
    public InputChangeListener listener;
    public ExpressionParser primaryBuffer;
    public String result;
    public ExpressionParser secondaryBuffer;

    public final void clear() {
        ExpressionParser primaryBuffer = this.primaryBuffer;
        // An empty input means nothing to reset, and the listener is not notified.
        if (input.length() == 0) {
            return;
        }
        this.input = "";
        // Token presence is captured before clearing, so the listener fires only when the primary
        // buffer actually held tokens.
        boolean hadTokens = primaryBuffer.tokens.size() > 0;
        primaryBuffer.lines.clear();
        // NaN marks a buffer that has no computed value.
        primaryBuffer.value = Double.NaN;
        primaryBuffer.tokens.clear();
        ExpressionParser secondaryBuffer = this.secondaryBuffer;
        secondaryBuffer.lines.clear();
        secondaryBuffer.value = Double.NaN;
        secondaryBuffer.tokens.clear();
        this.result = "";
        if (hadTokens) {
            InputChangeListener listener = this.listener;
            if (listener != null) {
                listener.onInputChanged(this);
            }
        }
    }

    public final void render() {
        DrawInputView drawInputView = drawView;
        // Returns early while the view is already rendering, so layout is not re-entered.
        if (drawInputView.rendering) {
            return;
        }
        LegendStyle legendStyle = drawInputView.scratchDocument;
        // Old result glyphs are removed first, so an empty result just redraws a blank overlay.
        legendStyle.document.root.removeChildren();
        String currentResult = this.result;
        if (currentResult == null || currentResult.length() == 0) {
            drawInputView.redraw(true);
            return;
        }
        // The box height is capped at 60 density units; at density 2 the cap is 120 pixels.
        int maxHeight = (int) (ClassroomHelper.density() * 60.0f);
        drawInputView.strokePath.updateStyles();
        RectF clipRect = drawInputView.strokePath.getBounds();
        float left = clipRect.right;
        float width = drawInputView.getWidth();
        float boxHeight = maxHeight > 0 ? Math.min(clipRect.height(), maxHeight) : clipRect.height();
        // Centers the capped box on the strokes vertically: strokes 200 high at top 100 with a 120
        // cap give top 100 + 40 = 140.
        float top = (clipRect.height() - boxHeight) / 2.0f + clipRect.top;
        // Strokes reaching past the right edge would give a negative width, so left is clamped to
        // the view width.
        if (left > width) {
            left = width;
        }
        RectF rectF = new RectF(left, top, width, boxHeight + top);
        float minWidth = ClassroomHelper.density() * 50.0f;
        // Too little room to the right of the strokes: place the result box at the top
        if (rectF.width() < minWidth) {
            float right = rectF.right;
            // The fallback box is 16 density units wide per result character, ends at the right
            // edge and spans 4 to 40 units from the top.
            float length = this.result.length() * 16;
            rectF.left = right - ClassroomHelper.density() * length;
            rectF.top = ClassroomHelper.density() * 4.0f;
            rectF.bottom = ClassroomHelper.density() * 40.0f;
        }
        legendStyle.document.root.updateStyles();
        int padding = (int) (ClassroomHelper.density() * 4.0f);
        SvgFont glyphs = this.glyphMetrics;
        String text = "" + this.result;
        HashMap advances = glyphs.glyphWidths;
        SvgNode svgNode = legendStyle.document.root.appendSvg("<g></g>");
        int textLength = text.length();
        // x walks along the line from the font spacing: a space adds a quarter of maxHeight, a
        // known glyph adds its width plus spacing, and characters without a glyph are skipped.
        float x = glyphs.spacing;
        float firstOffset = -1.0f;
        for (int i = 0; i < textLength; i++) {
            String character = "" + text.charAt(i);
            if (character.equals(" ")) {
                x = (glyphs.maxHeight / 4.0f) + x;
            } else if (advances.containsKey(character)) {
                // firstOffset records where the first drawn glyph starts, less the initial
                // spacing; it stays -1 when no glyph is drawn.
                if (firstOffset < 0.0f) {
                    firstOffset = x - glyphs.spacing;
                }
                float floatValue = ((Float) advances.get(character)).floatValue();
                List list = glyphs.glyphPaths.get(character);
                PathNode svgPath = (PathNode) svgNode.appendSvg(StringFormatter.concat5("<path d='M 0 0' fill='", glyphs.color, "' stroke-width='", "" + glyphs.strokeWidth, "' fill-rule='evenodd' />"));
                svgPath.segments.clear();
                svgPath.segments.addAll(AppUtils.scalePathCommands(list, x));
                x = floatValue + glyphs.spacing + x;
            }
        }
        svgNode.updateStyles();
        clipRect = svgNode.getBoundsWithClip();
        float boxWidth = rectF.width();
        float doublePadding = padding * 2;
        // The smaller of the width fit and height fit is used for both axes, so the text keeps its
        // proportions inside the padded box; the width fit counts the leading offset.
        float scale = Math.min((boxWidth - doublePadding) / (clipRect.width() + firstOffset), (rectF.height() - doublePadding) / clipRect.height());
        svgNode.scale(scale, scale);
        // Places the group at the padded left edge plus the scaled leading offset, centered
        // vertically in the box.
        svgNode.alignTo(scale * firstOffset + (rectF.left + padding), rectF.centerY(), 5);
        drawInputView.redraw(true);
    }

    public final void setVariables(HashMap values) {
        ExpressionParser sourceParser;
        int count;
        Expression variables;
        Expression parsedExpression;
        sourceParser = secondaryBuffer;
        ArrayList arrayList = sourceParser.lines;
        count = arrayList.size();
        // Substitution works on a separate copy of the caller's map.
        HashMap modifiedValues = new HashMap();
        for (String key : (Set<String>) values.keySet()) {
            Object value = values.get(key);
            modifiedValues.put(key, value);
        }
        for (int i2 = 0; i2 < count; i2++) {
            ExpressionLine line = (ExpressionLine) arrayList.get(i2);
            variables = line.expression;
            // A first line holding a single variable keeps its own value
            if (!line.expression.isSingleVariable() || i2 != 0) {
                variables.substitute(modifiedValues);
            }
        }
        // The value becomes the last line's constant when numeric and NaN otherwise; a buffer with
        // no lines keeps its old value.
        boolean parsedSuccessfully = sourceParser.hasLines();
        if (parsedSuccessfully) {
            parsedExpression = sourceParser.lastLine().expression;
            sourceParser.value = parsedExpression.isNumeric() ? parsedExpression.constantValue() : Double.NaN;
        }
        sourceParser.refresh();
    }

    public final void updateDisplay(boolean forceRender) {
        ExpressionParser sourceParser = secondaryBuffer;
        // Without input or parsed primary lines, render runs only when forced or when the overlay
        // still holds glyphs.
        if (input.length() != 0 && primaryBuffer.lines.size() != 0) {
            String previousResult = this.result;
            String formattedResult;
            if (sourceParser.hasLines()) {
                ExpressionLine line = sourceParser.lastLine();
                Expression parsedExpression = line.expression;
                formattedResult = MathParser.formatNumber(5, parsedExpression.isNumeric() ? parsedExpression.constantValue() : Double.NaN);
                // Non-equation lines get " = " joined before the number; equations show the bare
                // number.
                if (!line.isEquation()) {
                    formattedResult = StringFormatter.join2(" = ", formattedResult);
                }
                this.result = formattedResult;
            } else {
                formattedResult = "";
                this.result = "";
            }
            // An unchanged result skips rendering unless forceRender is set.
            if (!formattedResult.equals(previousResult)) {
                render();
                return;
            }
            if (forceRender) {
                render();
                return;
            }
        } else if (forceRender || drawView.scratchDocument.document.root.children.size() > 0) {
            render();
            return;
        }
    }
}
