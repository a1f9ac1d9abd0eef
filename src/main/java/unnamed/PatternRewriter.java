package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Rewrites question markup into words for read-aloud, by kind: 5 a table with side bars is read
 * as an absolute value, 6 a table of bordered cells as a matrix with its cells in turn, 7 an
 * amount written after its currency ("naira 500", "$ 20") is read amount first.
 */
public final class PatternRewriter {
    public final Pattern pattern;
    public final byte kind;

    public PatternRewriter(String regex, byte kind) {
        this.pattern = Pattern.compile(regex);
        this.kind = kind;
    }

    public final String rewrite(String text) {
        Matcher matcher = pattern.matcher(text);
        StringBuffer out = new StringBuffer(text.length());
        while (matcher.find()) {
            matcher.appendReplacement(out, "");
            switch (kind) {
                case 5:
                    out.append(" absolute value of ").append(matcher.group(1) == null ? "" : matcher.group(1)).append(" end of absolute value ");
                    break;
                case 6:
                    out.append(" matrix ").append(matcher.group(1) == null ? "" : matcher.group(1).replaceAll("</td>", " , ").replaceAll("</tr>", " ; ")).append(" end of matrix ");
                    break;
                case 7: {
                    String currency = matcher.group(1);
                    String name = "$".equals(currency) ? "dollars" : currency.toLowerCase();
                    out.append(' ').append(matcher.group(2)).append(' ').append(name).append(' ');
                    break;
                }
                default:
                    out.append(matcher.group());
            }
        }
        matcher.appendTail(out);
        return out.toString();
    }
}
