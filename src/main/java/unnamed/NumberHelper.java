package unnamed;

public final class NumberHelper {
    private NumberHelper() {}

    /** The whole number in the text, or 0 when it holds none. */
    public static int toInt(String text) {
        if (text == null) {
            return 0;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(text.trim());
            } catch (NumberFormatException e2) {
                return 0;
            }
        }
    }

    public static Integer[] toIntegerArray(int[] values) {
        Integer[] boxed = new Integer[values.length];
        for (int i = 0; i < values.length; i++) {
            boxed[i] = values[i];
        }
        return boxed;
    }

    /** A score as a whole number; any other metric (a speed) with one decimal. */
    public static String formatScore(int notScore, double value) {
        return notScore == 0 ? Long.toString(Math.round(value)) : String.format(java.util.Locale.US, "%.1f", value);
    }
}
