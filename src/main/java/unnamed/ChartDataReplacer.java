package unnamed;

import com.google.gson.Gson;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns the plotfunc[...] and mapfunc[...] codes of a tutor reply into their pictures,
 * custom://plot/<key> and custom://map/<key>. A plot registers its body; a map registers its
 * location, places and colours, read from the body's fields.
 */
public final class ChartDataReplacer {
    public static final Pattern PATTERN = Pattern.compile("[`\r\n]*(plotfunc|mapfunc)\\[([^\\[\\]]+)\\][`\r\n]*");

    public final Gson gson;

    public ChartDataReplacer(Gson gson) {
        this.gson = gson;
    }

    public String replace(String text) {
        if (text == null) {
            return null;
        }
        Matcher matcher = PATTERN.matcher(text);
        StringBuffer out = new StringBuffer();
        while (matcher.find()) {
            String body = matcher.group(2);
            String key = Integer.toHexString(body.hashCode());
            String type;
            if (matcher.group(1).equals("plotfunc")) {
                type = "plot";
                ImageRequests.registry.put(key, new String[]{body});
            } else {
                type = "map";
                String location = "";
                String places = "";
                String colors = "";
                try {
                    Map fields = gson.fromJson("{" + body + "}", Map.class);
                    location = String.valueOf(fields.get("location")).toLowerCase();
                    places = String.valueOf(fields.get("places")).toLowerCase();
                    colors = String.valueOf(fields.get("colors"));
                } catch (Exception e) {
                    // an unreadable body registers empty fields; drawing it shows nothing marked
                }
                ImageRequests.registry.put(key, new String[]{location, places, colors});
            }
            String html = "<img src=\"custom://" + type + "/" + key + "\" alt=\"Diagram\" "
                    + "style=\"width:80%;left:10%;max-width:512px;height:auto;\"></img>";
            matcher.appendReplacement(out, Matcher.quoteReplacement(html));
        }
        matcher.appendTail(out);
        return out.toString();
    }
}
