/*
 * Static helpers that join strings left to right. The builder variants append to the builder
 * passed in, changing it, and return its whole content, not only the new parts.
 */
package unnamed;

/** String joining used by the challenge countdown and the classroom reports. */
public final class AlignUtils {
    private AlignUtils() {}

    public static String combine(String a, String b, String c) {
        return a + b + c;
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    public static StringBuilder builderOf(String a, String b) {
        return new StringBuilder(a).append(b);
    }

    public static String concatTitle(StringBuilder builder, String a, String b) {
        return builder.append(a).append(b).toString();
    }

    public static String concatPath(StringBuilder builder, String a, String b, String c) {
        return builder.append(a).append(b).append(c).toString();
    }
}
