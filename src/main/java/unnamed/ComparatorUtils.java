/*
 * Gathers unrelated static helpers: constants for a colour appearance model and the background
 * luminance it uses, and a Play services feature list. It also has builders that assemble simple
 * HTML pages and tables from strings, a content-seeded character shuffle, argument and index
 * checks, and a loop that blocks a thread until a suspension finishes. The HTML builders nest:
 * buildTitle puts the default style into a head fragment, and buildPage or wrapHtml wrap the body
 * around it.
 */
package unnamed;

import com.google.android.gms.common.Feature;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class ComparatorUtils {

    // D65 white point, Y normalised to 100.
    public static final float[] WHITE_POINT = {95.047f, 100.0f, 108.883f};

    // XYZ to cone response matrix used by the colour appearance model.
    public static final float[][] RGB_TO_XYZ = {
            {0.401288f, 0.650173f, -0.051461f},
            {-0.250268f, 1.204414f, 0.045854f},
            {-0.002079f, 0.048952f, 0.953127f}
    };

    /**
     * The only entry of features.
     */
    public static final Feature defaultKey = new Feature("cloud_messaging", 1L);

    public static final Feature[] features = {defaultKey};

    private ComparatorUtils() {
    }

    /** Background luminance Y for a mid-grey background of L* 50. */
    public static float getLuminance() {
        // L* 50 gives fy = 66 / 116 ≈ 0.569, and its cube ≈ 0.184 passes the Lab threshold, so the
        // result is about 18.4.
        double fy = (50.0 + 16.0) / 116.0;
        double cube = fy * fy * fy;
        double y = cube > 216.0 / 24389.0 ? cube : 50.0 / (24389.0 / 27.0);
        return (float) (y * 100.0);
    }

    public static String loadStyle(String extra) {
        String css = "body{font-family:sans-serif;padding:10px;}"
                + "table{width:100%;border-collapse:collapse;}"
                + "th,td{border:1px solid #999;padding:4px;text-align:left;}"
                + "th{font-weight:bold;}"
                + ".table-container{overflow-x:auto;}";
        // A null extra gives the base style alone; buildTitle passes "", which also leaves it
        // unchanged.
        return extra == null ? css : css.concat(extra);
    }

    public static String wrapHtml(String body, String css) {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\"><style>"
                + css + "</style></head><body>" + body + "</body></html>";
    }

    public static String buildTitle(String title) {
        return "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\"><title>" + title
                + "</title><style>" + loadStyle("") + "</style>";
    }

    public static String pageHeader(String title) {
        return buildTitle(title);
    }

    public static String pageTitle(String title) {
        return buildTitle(title);
    }

    public static String buildPage(String body, String head) {
        return "<html><head>" + head + "</head><body><div class=\"table-container\">" + body + "</div></body></html>";
    }

    public static String wrapPage(String body, String head) {
        return buildPage(body, head);
    }

    public static String wrapSection(String body, String head) {
        return buildPage(body, head);
    }

    /**
     * Builds an HTML table from columns keyed by header; rows run to the longest column. The
     * header row is written only when showHeader is set.
     */
    public static String buildTable(List headers, Map columns, boolean showHeader) {
        StringBuilder sb = new StringBuilder("<table>");
        if (showHeader) {
            sb.append("<tr>");
            for (Object header : headers) {
                sb.append("<th>").append(header).append("</th>");
            }
            sb.append("</tr>");
        }
        // The row count is the length of the longest listed column, and headers missing from
        // columns add none. With A holding two cells and B one, two rows are written.
        int rows = 0;
        for (Object header : headers) {
            List column = (List) columns.get(header);
            if (column != null) {
                rows = Math.max(rows, column.size());
            }
        }
        for (int r = 0; r < rows; r++) {
            sb.append("<tr>");
            for (Object header : headers) {
                List column = (List) columns.get(header);
                // Short or missing columns are padded with empty cells, so every row has one cell
                // per header.
                Object cell = column != null && r < column.size() ? column.get(r) : "";
                sb.append("<td>").append(cell).append("</td>");
            }
            sb.append("</tr>");
        }
        return sb.append("</table>").toString();
    }

    public static String buildHtmlTable(List headers, Map columns, boolean showHeader) {
        return buildTable(headers, columns, showHeader);
    }

    public static String htmlTable(List headers, Map columns, boolean showHeader) {
        return buildTable(headers, columns, showHeader);
    }

    /** The string's characters in reverse order: the same characters, so a bit string stays one. */
    public static String encodeString(String value) {
        return new StringBuilder(value).reverse().toString();
    }

    /** Shuffles the array in place with a generator seeded from its own content. */
    public static void shuffleChars(char[] chars) {
        // The seed comes from the characters themselves, so the same input always gives the same
        // order.
        Random random = new Random(toSeed(new String(chars)));
        // Fisher–Yates from the end: position i swaps with a random index from 0 to i.
        for (int i = chars.length - 1; i > 0; i--) {
            int j = random.nextInt(i + 1);
            char tmp = chars[i];
            chars[i] = chars[j];
            chars[j] = tmp;
        }
    }

    public static long toSeed(String value) {
        // Each character is added after multiplying by 31; overflow wraps silently and only
        // changes the seed.
        long seed = 1125899906842597L;
        for (int i = 0; i < value.length(); i++) {
            seed = 31 * seed + value.charAt(i);
        }
        return seed;
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    /**
     * Returns the index so the check can be used inline. Index 3 with size 3 throws, because valid
     * indices run from 0 to size - 1.
     */
    public static int checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index " + index + " out of range for size " + size);
        }
        return index;
    }

    public static void requireArgCount(String name, int count, List args) {
        // Only an exact count passes; requireArgCount("max", 2, [x]) throws "max expects 2
        // argument(s), got 1".
        if (args.size() != count) {
            throw new IllegalArgumentException(name + " expects " + count + " argument(s), got " + args.size());
        }
    }

    public static List singletonList(Object value) {
        return Collections.singletonList(value);
    }

    /** Truncates toward zero; NaN gives 0. */
    public static double toInteger(Double value) {
        // A null value is treated like NaN and gives 0.
        double d = value == null ? Double.NaN : value.doubleValue();
        if (Double.isNaN(d)) {
            return 0.0;
        }
        if (Double.isInfinite(d)) {
            // Infinities pass through unchanged, since there is nothing to truncate.
            return d;
        }
        // Rounds toward zero: -2.7 gives -2.0 and 2.7 gives 2.0.
        return d < 0 ? Math.ceil(d) : Math.floor(d);
    }

    /** Runs the loop's events until the suspension completes, then returns its result. */
    public static Object runLoop(EventLoop loop, BlockingSuspend suspend) throws InterruptedException {
        while (!suspend.isDone()) {
            // Thread.interrupted clears the flag as it checks, so the exception is the only sign
            // of the interrupt that remains.
            if (Thread.interrupted()) {
                throw new InterruptedException();
            }
            if (!loop.processUnconfinedEvent()) {
                // With no event ready, the thread yields rather than blocks, so the loop keeps
                // polling until the suspension is done.
                Thread.yield();
            }
        }
        return suspend.getResult();
    }
}
