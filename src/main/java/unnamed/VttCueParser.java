/*
 * Turns one WebVTT cue's settings line and payload into fields of a VttCueBuilder and a styled
 * CharSequence. parseSettings splits the line into name:value tokens and hands each to a small
 * parser that writes builder fields; a NumberFormatException skips only that token. parseText
 * walks the markup once, appending characters and decoded entities. It keeps a stack of open tags
 * whose spans are applied when a closing tag or the end of input pops them; only b, i and u
 * produce spans.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;

import androidx.media3.common.text.Cue;

import java.util.ArrayDeque;
import java.util.List;

/** Reads the settings line and the text of WebVTT cues. */
public final class VttCueParser {
    private static final String TAG = "VttCueParser";

    private VttCueParser() {
    }

    /** Reads "name:value" settings (align, line, position, size, vertical) into the builder. */
    public static void parseSettings(String settings, VttCueBuilder builder) {
        // Splitting the trimmed line on runs of spaces or tabs gives one token per setting; an
        // empty line yields one empty token, which the colon check skips.
        for (String setting : settings.trim().split("[ \t]+")) {
            int colon = setting.indexOf(':');
            // A token with no colon, or one that starts with it, has no name and is ignored.
            if (colon <= 0) {
                continue;
            }
            String name = setting.substring(0, colon);
            String value = setting.substring(colon + 1);
            try {
                switch (name) {
                    case "align":
                        builder.alignment = parseAlignment(value);
                        break;
                    case "line":
                        parseLine(value, builder);
                        break;
                    case "position":
                        parsePosition(value, builder);
                        break;
                    case "size":
                        builder.size = parsePercentage(value);
                        break;
                    case "vertical":
                        // Any value other than rl or lr sets the direction back to unset rather
                        // than keeping an earlier one.
                        builder.verticalType = "rl".equals(value) ? Cue.VERTICAL_TYPE_RL
                                : "lr".equals(value) ? Cue.VERTICAL_TYPE_LR : Cue.TYPE_UNSET;
                        break;
                    default:
                        Log.w(TAG, "Unknown cue setting " + name + ":" + value);
                }
            } catch (NumberFormatException e) {
                // Only this token is lost; the settings before and after it still apply.
                Log.w(TAG, "Skipping bad cue setting: " + setting);
            }
        }
    }

    /** The cue text with its b, i and u tags as spans; other tags are dropped, entities decoded. */
    public static CharSequence parseText(String id, String markup, List styles) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        // Each entry pairs a tag name with the text length when the tag opened, so its span later
        // covers everything appended since then.
        ArrayDeque<Object[]> open = new ArrayDeque<>();
        int i = 0;
        while (i < markup.length()) {
            char c = markup.charAt(i);
            if (c == '<') {
                // A '<' with no later '>' ends the loop, so the rest of the markup is not added to
                // the text.
                int end = markup.indexOf('>', i + 1);
                if (end < 0) {
                    break;
                }
                String tag = markup.substring(i + 1, end).trim();
                boolean closing = tag.startsWith("/");
                // The name stops at the first space, dot or tab, so "c.yellow" gives "c" and "v
                // Bob" gives "v".
                String name = (closing ? tag.substring(1) : tag).split("[ .\t]")[0];
                if (!closing) {
                    open.push(new Object[]{name, text.length()});
                } else {
                    // Pops until the matching name, applying each popped span from its own start:
                    // in "<b><i>x</b>" both italic and bold end after x. A closing tag with no
                    // open match pops and applies every entry.
                    while (!open.isEmpty()) {
                        Object[] start = open.pop();
                        applySpan((String) start[0], (Integer) start[1], text);
                        if (start[0].equals(name)) {
                            break;
                        }
                    }
                }
                i = end + 1;
            } else if (c == '&') {
                int end = markup.indexOf(';', i + 1);
                int space = markup.indexOf(' ', i + 1);
                // An '&' with no ';' after it, or with a space before that ';', stays a literal
                // '&'; in "a & b;" the ampersand is kept.
                if (end < 0 || (space >= 0 && space < end)) {
                    text.append(c);
                    i++;
                    continue;
                }
                String entity = markup.substring(i + 1, end);
                switch (entity) {
                    case "lt":
                        text.append('<');
                        break;
                    case "gt":
                        text.append('>');
                        break;
                    case "amp":
                        text.append('&');
                        break;
                    case "nbsp":
                        text.append(' ');
                        break;
                    case "lrm":
                    case "rlm":
                        break;
                    default:
                        // Unknown entities such as "&copy;" are copied back unchanged.
                        text.append('&').append(entity).append(';');
                }
                i = end + 1;
            } else {
                text.append(c);
                i++;
            }
        }
        // Tags still open at the end close at the end of the text; for "<b>Hi" the bold covers
        // "Hi".
        while (!open.isEmpty()) {
            Object[] start = open.pop();
            applySpan((String) start[0], (Integer) start[1], text);
        }
        return text;
    }

    private static void applySpan(String name, int start, SpannableStringBuilder text) {
        Object span;
        switch (name) {
            case "b":
                span = new StyleSpan(Typeface.BOLD);
                break;
            case "i":
                span = new StyleSpan(Typeface.ITALIC);
                break;
            case "u":
                span = new UnderlineSpan();
                break;
            default:
                return;
        }
        // The exclusive flags keep text appended later outside the span; for "<b>Hi</b> there" the
        // bold runs from 0 to 2.
        text.setSpan(span, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * start and left map to normal, end and right to opposite; center, middle and any unknown
     * value give centred text.
     */
    private static Layout.Alignment parseAlignment(String value) {
        switch (value) {
            case "start":
            case "left":
                return Layout.Alignment.ALIGN_NORMAL;
            case "end":
            case "right":
                return Layout.Alignment.ALIGN_OPPOSITE;
            default:
                return Layout.Alignment.ALIGN_CENTER;
        }
    }

    private static void parseLine(String value, VttCueBuilder builder) {
        // A comma splits "10%,end" into the line value and an anchor, and the anchor is read
        // first. A trailing % makes a fraction, 10% becoming 0.1; otherwise the value is an
        // integer line number such as -1.
        int comma = value.indexOf(',');
        if (comma >= 0) {
            builder.lineAnchor = parseAnchor(value.substring(comma + 1));
            value = value.substring(0, comma);
        }
        if (value.endsWith("%")) {
            builder.line = parsePercentage(value);
            builder.lineType = Cue.LINE_TYPE_FRACTION;
        } else {
            builder.line = Integer.parseInt(value);
            builder.lineType = Cue.LINE_TYPE_NUMBER;
        }
    }

    private static void parsePosition(String value, VttCueBuilder builder) {
        int comma = value.indexOf(',');
        if (comma >= 0) {
            builder.positionAnchor = parseAnchor(value.substring(comma + 1));
            value = value.substring(0, comma);
        }
        // Position has no plain-number form: a value without % throws in parsePercentage, and
        // parseSettings then skips the token.
        builder.position = parsePercentage(value);
    }

    private static int parseAnchor(String value) {
        switch (value) {
            case "start":
            case "line-left":
                return Cue.ANCHOR_TYPE_START;
            case "end":
            case "line-right":
                return Cue.ANCHOR_TYPE_END;
            case "center":
            case "middle":
                return Cue.ANCHOR_TYPE_MIDDLE;
            default:
                return Cue.TYPE_UNSET;
        }
    }

    /**
     * Strips the %, parses the rest as a float and divides by 100, so "75%" gives 0.75.
     */
    private static float parsePercentage(String value) {
        if (!value.endsWith("%")) {
            throw new NumberFormatException("Percentages must end with %");
        }
        return Float.parseFloat(value.substring(0, value.length() - 1)) / 100f;
    }
}
