/*
 * Holds DefaultHandler.INSTANCE as a three-argument function, passed through
 * ChartUtils.checkFunctionArity before being stored.
 */
package unnamed;

public abstract class DefaultHolder {
    public static final Func3 DEFAULT_HANDLER;

    static {
        DefaultHandler handler = DefaultHandler.INSTANCE;
        ChartUtils.checkFunctionArity(3, handler);
        DEFAULT_HANDLER = handler;
    }
}
