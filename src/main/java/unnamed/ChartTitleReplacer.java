package unnamed;

import com.google.gson.Gson;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns each chartfunc[...] code of a tutor reply into its chart picture, custom://chart/<key>,
 * under the title of its chart type; the code's body is registered under the key for drawing.
 */
public final class ChartTitleReplacer {
    public static final Pattern PATTERN = Pattern.compile("[`\r\n]*chartfunc\\[([^\\[\\]]+)\\][`\r\n]*");

    public final Gson gson;
    public final Map<String, String> titles;

    public ChartTitleReplacer(Gson gson, Map<String, String> titles) {
        this.gson = gson;
        this.titles = titles;
    }

    public String replace(String text) {
        if (text == null) {
            return null;
        }
        Matcher matcher = PATTERN.matcher(text);
        StringBuffer out = new StringBuffer();
        while (matcher.find()) {
            String body = matcher.group(1);
            String title = "";
            try {
                Map fields = gson.fromJson("{" + body + "}", Map.class);
                Object type = fields.get("type");
                if (type != null && titles.containsKey(type.toString().toLowerCase())) {
                    title = titles.get(type.toString().toLowerCase());
                }
            } catch (Exception e) {
                // an unreadable body keeps no title; drawing it reports the fault
            }
            String key = Integer.toHexString(body.hashCode());
            ImageRequests.registry.put(key, new String[]{body});
            String html = (title.isEmpty() ? "" : "<b>" + title + "</b><br/>")
                    + "<img src=\"custom://chart/" + key + "\" alt=\"Chart\" "
                    + "style=\"width:80%;left:10%;max-width:512px;height:auto;\"></img>";
            matcher.appendReplacement(out, Matcher.quoteReplacement(html));
        }
        matcher.appendTail(out);
        return out.toString();
    }
}
