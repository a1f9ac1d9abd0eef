package unnamed;

public final class TextBuilder {
    private TextBuilder() {}

    public static String concat(String a, String b) {
        return a + b;
    }

    /** A builder holding a followed by b, for further appends. */
    public static StringBuilder start(String a, String b) {
        return new StringBuilder(a).append(b);
    }

    public static String appendAndBuild(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }
}
