package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Rewrites the matches of a pattern in a tutor reply. Kind 0 keeps a plot request bare: the match
 * (with any back ticks and line breaks around it) becomes plotfunc[group 1].
 */
public final class RegexReplacer {
    public final Pattern pattern;
    public final byte kind;

    public RegexReplacer(String regex, byte kind) {
        this.pattern = Pattern.compile(regex);
        this.kind = kind;
    }

    public final String replace(String text) {
        if (text == null) {
            return null;
        }
        Matcher matcher = pattern.matcher(text);
        StringBuffer out = new StringBuffer();
        while (matcher.find()) {
            matcher.appendReplacement(out, Matcher.quoteReplacement("plotfunc[" + matcher.group(1) + "]"));
        }
        matcher.appendTail(out);
        return out.toString();
    }
}
