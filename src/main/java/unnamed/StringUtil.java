/*
 * Two joining helpers: concat returns a new string of three parts, and appendAndBuild writes two
 * parts into the caller's builder and returns the builder's full text.
 */
package unnamed;

/** String building helpers. */
public final class StringUtil {
    private StringUtil() {
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static String appendAndBuild(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
