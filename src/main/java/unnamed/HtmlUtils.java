/*
 * Turns HTML-escaped text into plain text. A static table of entity pairs is loaded into a
 * name-to-character map when the class loads. unescapeHtml then scans for "&...;" runs, replaces
 * numeric and known named entities, and strips tags with three regular expressions. A StringWriter
 * is created only after the first replacement, so input without entities skips straight to tag
 * stripping.
 */
package unnamed;

import java.io.StringWriter;
import java.util.HashMap;

/**
 * Abstract only to block direct instantiation; every member is static.
 */
public abstract class HtmlUtils {

    /**
     * Keyed by the bare entity name without '&' and ';', with the one-character string as the
     * value. It is filled once by the static block and read by unescapeHtml.
     */
    public static final HashMap entityCodes = new HashMap();

    /**
     * Each pair is {character, name}. It covers the four markup characters plus the whole U+00A0
     * to U+00FF range.
     */
    private final static String[][] ENTITIES = new String[][]{
            new String[]{"\"", "quot"}, new String[]{"&", "amp"}, new String[]{"<", "lt"}, new String[]{">", "gt"}, new String[]{"\u00A0", "nbsp"}, new String[]{"\u00A1", "iexcl"},
            new String[]{"\u00A2", "cent"}, new String[]{"\u00A3", "pound"}, new String[]{"\u00A4", "curren"}, new String[]{"\u00A5", "yen"}, new String[]{"\u00A6", "brvbar"},
            new String[]{"\u00A7", "sect"}, new String[]{"\u00A8", "uml"}, new String[]{"\u00A9", "copy"}, new String[]{"\u00AA", "ordf"}, new String[]{"\u00AB", "laquo"},
            new String[]{"\u00AC", "not"}, new String[]{"\u00AD", "shy"}, new String[]{"\u00AE", "reg"}, new String[]{"\u00AF", "macr"}, new String[]{"\u00B0", "deg"},
            new String[]{"\u00B1", "plusmn"}, new String[]{"\u00B2", "sup2"}, new String[]{"\u00B3", "sup3"}, new String[]{"\u00B4", "acute"}, new String[]{"\u00B5", "micro"},
            new String[]{"\u00B6", "para"}, new String[]{"\u00B7", "middot"}, new String[]{"\u00B8", "cedil"}, new String[]{"\u00B9", "sup1"}, new String[]{"\u00BA", "ordm"},
            new String[]{"\u00BB", "raquo"}, new String[]{"\u00BC", "frac14"}, new String[]{"\u00BD", "frac12"}, new String[]{"\u00BE", "frac34"}, new String[]{"\u00BF", "iquest"},
            new String[]{"\u00C0", "Agrave"}, new String[]{"\u00C1", "Aacute"}, new String[]{"\u00C2", "Acirc"}, new String[]{"\u00C3", "Atilde"}, new String[]{"\u00C4", "Auml"},
            new String[]{"\u00C5", "Aring"}, new String[]{"\u00C6", "AElig"}, new String[]{"\u00C7", "Ccedil"}, new String[]{"\u00C8", "Egrave"}, new String[]{"\u00C9", "Eacute"},
            new String[]{"\u00CA", "Ecirc"}, new String[]{"\u00CB", "Euml"}, new String[]{"\u00CC", "Igrave"}, new String[]{"\u00CD", "Iacute"}, new String[]{"\u00CE", "Icirc"},
            new String[]{"\u00CF", "Iuml"}, new String[]{"\u00D0", "ETH"}, new String[]{"\u00D1", "Ntilde"}, new String[]{"\u00D2", "Ograve"}, new String[]{"\u00D3", "Oacute"},
            new String[]{"\u00D4", "Ocirc"}, new String[]{"\u00D5", "Otilde"}, new String[]{"\u00D6", "Ouml"}, new String[]{"\u00D7", "times"}, new String[]{"\u00D8", "Oslash"},
            new String[]{"\u00D9", "Ugrave"}, new String[]{"\u00DA", "Uacute"}, new String[]{"\u00DB", "Ucirc"}, new String[]{"\u00DC", "Uuml"}, new String[]{"\u00DD", "Yacute"},
            new String[]{"\u00DE", "THORN"}, new String[]{"\u00DF", "szlig"}, new String[]{"\u00E0", "agrave"}, new String[]{"\u00E1", "aacute"}, new String[]{"\u00E2", "acirc"},
            new String[]{"\u00E3", "atilde"}, new String[]{"\u00E4", "auml"}, new String[]{"\u00E5", "aring"}, new String[]{"\u00E6", "aelig"}, new String[]{"\u00E7", "ccedil"},
            new String[]{"\u00E8", "egrave"}, new String[]{"\u00E9", "eacute"}, new String[]{"\u00EA", "ecirc"}, new String[]{"\u00EB", "euml"}, new String[]{"\u00EC", "igrave"},
            new String[]{"\u00ED", "iacute"}, new String[]{"\u00EE", "icirc"}, new String[]{"\u00EF", "iuml"}, new String[]{"\u00F0", "eth"}, new String[]{"\u00F1", "ntilde"},
            new String[]{"\u00F2", "ograve"}, new String[]{"\u00F3", "oacute"}, new String[]{"\u00F4", "ocirc"}, new String[]{"\u00F5", "otilde"}, new String[]{"\u00F6", "ouml"},
            new String[]{"\u00F7", "divide"}, new String[]{"\u00F8", "oslash"}, new String[]{"\u00F9", "ugrave"}, new String[]{"\u00FA", "uacute"}, new String[]{"\u00FB", "ucirc"},
            new String[]{"\u00FC", "uuml"}, new String[]{"\u00FD", "yacute"}, new String[]{"\u00FE", "thorn"}, new String[]{"\u00FF", "yuml"}
    };


    static {
        for (String[] entity : ENTITIES) {
            // The pair order is reversed here so that lookups go from name to character.
            HtmlUtils.entityCodes.put(entity[1].toString(), entity[0]);
        }
    }

    /**
     * Un-escape HTML entities to raw text and strip HTML tags.
     *
     * @param text the text to un-escape
     * @return the filtered text
     */
    public static String unescapeHtml(String text) {
        // A null text throws NullPointerException here.
        int len = text.length();
        StringWriter out = null;
        // i is the index just after a candidate '&', so the '&' sits at i-1. k is the start of
        // input not yet copied to out.
        int i = 1;
        int k = 0;
        for (; i < len; i++) {
            if (text.charAt(i - 1) != '&') {
                continue;
            }
            int j;
            //entity names are at most 6 characters long
            for (j = i; (j < len) && (j < i + 7) && (text.charAt(j) != ';'); ++j) ;
            // This rejects three cases: no ';' before the end, a body under 2 characters, or no
            // ';' within 6 body characters. For "&amp;" at index 0, i=1 and j stops at 4, which
            // passes because 3 <= 4 < 8.
            if ((j == len) || (j < i + 2) || (j == i + 7)) {
                //not an escape
                continue;
            }
            if (text.charAt(i) == '#') {
                int radix = 10;
                int start = i + 1;
                // For "&#x;", start moves onto j, the substring is empty, and parseInt throws. The
                // sequence is then left as literal text.
                if (text.charAt(start) == 'x' || text.charAt(start) == 'X') {
                    radix = 16;
                    start++;
                }
                try {
                    // The 6-character body limit caps values at 99999 (decimal) or 0xFFFF (hex).
                    // Both are valid code points, so Character.toChars cannot reject them.
                    int result = Integer.parseInt(text.substring(start, j), radix);
                    if (out == null) {
                        //will likely be shorter than html. go safe.
                        out = new StringWriter(text.length());
                    }
                    //flush preceding text
                    out.append(text.substring(k, i - 1));
                    // Values above the BMP, such as "&#65536;", are written as a surrogate pair of
                    // two chars.
                    if (result > 0xFFFF) {
                        char[] chars = Character.toChars(result);
                        out.write(chars[0]);
                        out.write(chars[1]);
                    } else
                        out.write(result);
                    // Resumes after the ';'. The loop's i++ makes i-1 equal j+1, so the very next
                    // character can start another entity.
                    k = i = j + 1;
                } catch (NumberFormatException e) {
                    // A malformed number is kept verbatim and scanning continues.
                    continue;
                }
            } else {
                //named entity, we don't check contains.
                CharSequence ch = (CharSequence) entityCodes.get(text.substring(i, j));
                // Unknown names are left in the output unchanged.
                if (ch != null) {
                    if (out == null) {
                        out = new StringWriter(text.length());
                    }
                    //flush preceding text
                    out.append(text.substring(k, i - 1));
                    out.append(ch);
                    k = i = j + 1;
                    continue;
                }
            }
        }
        //dangling value
        if (out != null) {
            // Copies the text after the last replaced entity.
            out.append(text.substring(k, len));
            text = out.toString();
        }
        //strip html tags
        return text.replaceAll("(>|$)(\\s|\\n|\\r)+<", "><")
                .replaceAll("<(br|BR)\\s{0,1}\\/{0,1}>", "\n")
                .replaceAll("<[^>]*(>|$)", "");

    }
}
