package unnamed;

/** Small inlined helpers of the media and path code. */
public final class InlineHelpers {
    private InlineHelpers() {
    }

    public static Float plus(Float value, float delta) {
        return Float.valueOf(value.floatValue() + delta);
    }

    /** The prefix followed by the number, e.g. 2 and "mp4a.40." give "mp4a.40.2". */
    public static String withPrefix(int value, String prefix) {
        return prefix + value;
    }
}
