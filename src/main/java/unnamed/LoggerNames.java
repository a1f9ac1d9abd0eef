package unnamed;

/** Turns a logger or class name into an Android log tag: the simple name, at most 23 characters. */
public final class LoggerNames {
    public static final int MAX_TAG_LENGTH = 23;

    private LoggerNames() {
    }

    public static String toLoggerKey(String name) {
        String tag = name.substring(name.lastIndexOf('.') + 1);
        return tag.length() > MAX_TAG_LENGTH ? tag.substring(0, MAX_TAG_LENGTH) : tag;
    }
}
