/*
 * Turns HTML into plain text with regular expressions and string replacement.
 */
package unnamed;

public final class HtmlHelper {
    private HtmlHelper() {}

    /** The text with its markup removed and the common entities decoded. */
    public static String stripTags(String html) {
        if (html == null) {
            return "";
        }
        // Script and style blocks are removed with their contents first, then br becomes a space,
        // then every other tag is dropped.
        String text = html.replaceAll("(?is)<(script|style)[^>]*>.*?</\\1>", "")
                .replaceAll("(?i)<br\\s*/?>", " ")
                .replaceAll("<[^>]*>", "");
        // &amp; is decoded last, so "&amp;lt;" ends as "&lt;" and not "<".
        return text.replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">")
                .replace("&quot;", "\"").replace("&#39;", "'").replace("&amp;", "&");
    }
}
