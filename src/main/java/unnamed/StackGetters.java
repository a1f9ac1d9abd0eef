/*
 * Picks one StackGetter once, at class load, by trying each named class in order through
 * reflection. It keeps the first that loads and instantiates; otherwise it uses a plain
 * StackGetter.
 */
package unnamed;

public abstract class StackGetters {
    public static final String[] stackGetterClassNames = {"com.google.common.flogger.util.StackWalkerStackGetter", "com.google.common.flogger.util.JavaLangAccessStackGetter"};
    public static final StackGetter stackGetter;

    static {
        // Use the first stack getter that can be loaded, else fall back to the default one
        StackGetter getter = null;
        for (String className : stackGetterClassNames) {
            getter = getInstance(className);
            if (getter != null) {
                break;
            }
        }
        if (getter == null) {
            getter = new StackGetter();
        }

        stackGetter = getter;
    }

    private static StackGetter getInstance(String className) {
        try {
            // Any failure, such as a missing class, a non-StackGetter class or a throwing
            // constructor, yields null so the next name is tried.
            return Class.forName(className).asSubclass(StackGetter.class).getDeclaredConstructor().newInstance();
        } catch (Throwable e) {
            return null;
        }
    }
}
