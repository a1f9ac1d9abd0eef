package unnamed;

/** Joins items into a builder, one item per line. */
public final class JoinUtils {
    private JoinUtils() {
    }

    /** Appends the items to builder separated by "\n" and returns builder. */
    public static StringBuilder joinTo(Iterable items, StringBuilder builder) {
        int count = 0;
        for (Object item : items) {
            if (++count > 1) {
                builder.append("\n");
            }
            ChartUtils.appendElement(builder, item, null);
        }
        return builder;
    }
}
