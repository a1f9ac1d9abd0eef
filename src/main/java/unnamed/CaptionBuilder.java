/*
 * Collects one caption's text and styling and turns it into a positioned, styled Cue. Characters
 * enter text through append and deleteLast, style changes are kept in styleRuns keyed by character
 * offset, and earlier rows wait in lines. toCue joins lines with the current row, calls
 * buildStyledText to turn the runs into underline, italic and color spans, and places the result
 * against a 32-column width using indent, offset, position, mode and channel. buildStyledText and
 * deleteLast both read styleRuns as ordered by start.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import java.util.ArrayList;

public final class CaptionBuilder {
    /**
     * Style changes in the current row; each run's start is an offset into text, at or after the
     * previous run's start.
     */
    public final ArrayList<StyleRun> styleRuns = new ArrayList<>();
    /**
     * Earlier rows; toCue puts each one before text, followed by a newline.
     */
    public final ArrayList<CharSequence> lines = new ArrayList<>();
    public final StringBuilder text = new StringBuilder();
    public int position;
    public int offset;
    public byte channel;
    public int indent;
    public byte mode;

    public CaptionBuilder(int mode, int channel) {
        this.mode = (byte) mode;
        styleRuns.clear();
        lines.clear();
        text.setLength(0);
        // The starting row of 15 becomes 15 - 17 = -2 in toCue.
        position = 15;
        indent = 0;
        this.offset = 0;
        this.channel = (byte) channel;
    }

    public final void append(char ch) {
        // Limits the current row to 32 characters and drops any extra without notice; 32 is also
        // the width toCue measures against.
        if (text.length() < 32) {
            text.append(ch);
        }
    }

    public final void deleteLast() {
        int length = text.length();
        if (length > 0) {
            text.delete(length - 1, length);
            // Runs that began at the old end would now point past the text, so they move back one
            // place. The scan from the last run stops at the first run that starts earlier.
            // Example: length 5 with runs at 2, 5, 5 becomes length 4 with runs at 2, 4, 4.
            for (int i = styleRuns.size() - 1; i >= 0; i--) {
                StyleRun styleRun = styleRuns.get(i);
                if (styleRun.start == length) {
                    styleRun.start = length - 1;
                } else {
                    return;
                }
            }
        }
    }

    public final Cue toCue(int capMode) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        for (int i = 0; i < lines.size(); i++) {
            sb.append(lines.get(i));
            sb.append('\n');
        }
        sb.append(buildStyledText());
        // No earlier rows and an empty current row give no cue.
        if (sb.length() == 0) {
            return null;
        }
        // Left margin is indent + offset; right margin is what remains of 32 after the joined
        // length, newlines included. Example: indent 4, offset 0, 20 characters gives rindent 8
        // and line -4.
        int l_indent = this.indent + offset;
        int rindent = 32 - l_indent - sb.length();
        int line = l_indent - rindent;
        // Integer.MIN_VALUE asks for the value to be derived. Only mode 2 can choose 1 (margins
        // differ by less than 3, or the text overflows) or 2 (left margin larger); every other
        // case is 0, as with line -4 above.
        if (capMode == Integer.MIN_VALUE) {
            if (mode == 2 && (Math.abs(line) < 3 || rindent < 0)) {
                capMode = 1;
            } else if (mode == 2 && line > 0) {
                capMode = 2;
            } else {
                capMode = 0;
            }
        }

        float x;
        // Maps a column into 0.1 to 0.9 of the width: centre for 1, text end for 2, text start
        // otherwise; the example gives 4 / 32 * 0.8 + 0.1 = 0.2.
        if (capMode == 1) {
            x = 0.5f;
        } else if (capMode == 2) {
            x = (32 - rindent) / 32.0f * 0.8f + 0.1f;
        } else {
            x = l_indent / 32.0f * 0.8f + 0.1f;
        }

        // Rows above 7 drop by 17; lower rows in mode 1 drop by channel - 1, so position 5 with
        // channel 3 gives 3.
        int repos = position;
        if (repos > 7) {
            repos -= 17;
        } else if (mode == 1) {
            repos -= channel - 1;
        }
        return new Cue(
                sb, Layout.Alignment.ALIGN_NORMAL,
                null,
                null,
                repos,
                1,
                Integer.MIN_VALUE,
                x,
                capMode,
                Integer.MIN_VALUE,
                -3.4028235E38F, -3.4028235E38F, -3.4028235E38F,
                false,
                Color.BLACK,
                Integer.MIN_VALUE, 0f,
                0
        );
    }

    public final boolean isEmpty() {
        return styleRuns.isEmpty() && lines.isEmpty() && text.length() == 0;
    }

    public final SpannableString buildStyledText() {
        SpannableStringBuilder builder = new SpannableStringBuilder(this.text);
        int length = builder.length();
        int underlineStartPosition = -1;
        int italicStartPosition = -1;
        int foregroundColor = -1;
        int currentColor = -1;
        int colorStartPosition = 0;
        boolean underline = false;
        boolean italic = false;

        for (int i = 0; i < this.styleRuns.size(); i++) {
            StyleRun run = this.styleRuns.get(i);
            int start = run.start;
            int numberOfSpaces = run.code;
            underline = run.underline;
            // Code 8 keeps italic and color as they were, code 7 turns italic on and keeps color,
            // and any other code clears italic and takes its color from StyleColors.colors by
            // index; underline always comes from the run.
            if (numberOfSpaces != 8) {
                italic = numberOfSpaces == 7;
                if (numberOfSpaces != 7) {
                    currentColor = StyleColors.colors[numberOfSpaces];
                }
            }

            // Runs starting where the next one starts are empty
            int nextStart = i + 1 < this.styleRuns.size() ? this.styleRuns.get(i + 1).start : length;
            // A run with no characters before the next run or the text end opens and closes
            // nothing, yet its italic and color choice carries on to later runs.
            if (start == nextStart) {
                continue;
            }
            // A span opens at the first non-empty run that turns a style on and closes at the
            // first that turns it off. Example: text of 6, italic run at 0, underlined colored run
            // at 3 gives italic 0 to 3, and underline and color 3 to 6 after the loop.
            if ((underlineStartPosition != -1) && (!underline)) {
                builder.setSpan(new UnderlineSpan(), underlineStartPosition, start,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                underlineStartPosition = -1;
            } else if ((underlineStartPosition == -1) && (underline)) {

                underlineStartPosition = start;
            }

            if ((italicStartPosition != -1) && (!italic)) {
                builder.setSpan(new StyleSpan(Typeface.ITALIC), italicStartPosition, start,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                italicStartPosition = -1;
            } else if ((italicStartPosition == -1) && (italic)) {
                italicStartPosition = start;
            }
            // -1 means no color span is open, so the first change only records where the color
            // starts.
            if (currentColor != foregroundColor) {
                if (foregroundColor != -1) {
                    builder.setSpan(
                            new ForegroundColorSpan(foregroundColor), colorStartPosition, start,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                foregroundColor = currentColor;
                colorStartPosition = start;
            }
        }
        // Styles still open after the last run run to the text end, unless they opened exactly
        // there.
        if (underlineStartPosition != -1 &&
                (underlineStartPosition != length)) {
            builder.setSpan(
                    new UnderlineSpan(),
                    underlineStartPosition,
                    builder.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (italicStartPosition != -1 &&
                (italicStartPosition != length)) {
            builder.setSpan(new StyleSpan(Typeface.ITALIC),
                    italicStartPosition,
                    builder.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (colorStartPosition != length) {
            if (foregroundColor != -1) {
                builder.setSpan(new ForegroundColorSpan(foregroundColor), colorStartPosition,
                        builder.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


            }
        }
        return new SpannableString(builder);
    }


}
