package unnamed;

import java.util.Locale;

/**
 * Text checks and formats of the screens.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNullOrEmpty(CharSequence text) {
        return isEmpty(text);
    }

    /** True when the text is null or only whitespace. */
    public static boolean isBlank(CharSequence text) {
        return text == null || text.toString().trim().length() == 0;
    }

    /**
     * True when the text contains the query; with ignoreCase letters match whatever their case,
     * and with allWords every word of the query must occur somewhere in the text.
     */
    public static boolean containsMatch(String query, String text, boolean ignoreCase, boolean allWords) {
        String q = ignoreCase ? query.toLowerCase(Locale.ROOT) : query;
        String t = ignoreCase ? text.toLowerCase(Locale.ROOT) : text;
        if (!allWords) {
            return t.contains(q);
        }
        for (String word : q.trim().split("\\s+")) {
            if (!t.contains(word)) {
                return false;
            }
        }
        return true;
    }

    /** A byte count in B, KB, MB or GB with one decimal, e.g. 1536 gives "1.5 KB". */
    public static String formatFileSize(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double size = bytes / 1024d;
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f %s", size, units[unit]);
    }
}
