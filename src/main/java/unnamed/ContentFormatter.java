package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Prepares question text for the web views, whose base is the assets folder: a relative image
 * source is taken from the question set's image folder. Text marked safe also loses its script
 * blocks.
 */
public final class ContentFormatter {
    private static final Pattern SOURCE = Pattern.compile("(?i)(<img[^>]*?\\ssrc\\s*=\\s*[\"'])([^\"']+)([\"'])");

    public final String imageDir;
    public final boolean safe;

    public ContentFormatter(String imageDir, boolean safe) {
        this.imageDir = imageDir == null ? "" : imageDir;
        this.safe = safe;
    }

    public final String format(String text) {
        if (text == null) {
            return "";
        }
        String value = text.trim();
        if (safe) {
            value = value.replaceAll("(?is)<script[^>]*>.*?</script>", "");
        }
        Matcher matcher = SOURCE.matcher(value);
        StringBuffer out = new StringBuffer();
        while (matcher.find()) {
            String source = matcher.group(2);
            if (!source.contains(":") && !source.startsWith("/") && imageDir.length() > 0) {
                source = ListShuffler.joinPath(imageDir, source);
            }
            matcher.appendReplacement(out, Matcher.quoteReplacement(matcher.group(1) + source + matcher.group(3)));
        }
        matcher.appendTail(out);
        return out.toString();
    }
}
