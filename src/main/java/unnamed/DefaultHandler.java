package unnamed;

import kotlin.jvm.functions.Function3;

/**
 * The default result handler of a select clause: it processes nothing, so the clause's result is
 * passed on unchanged and this handler answers null.
 */
public final class DefaultHandler implements Func3, Function3 {
    public static final DefaultHandler INSTANCE = new DefaultHandler();

    private DefaultHandler() {
    }

    @Override
    public Object apply(Object clauseObject, Object param, Object clauseResult) {
        return null;
    }

    @Override
    public Object invoke(Object clauseObject, Object param, Object clauseResult) {
        return apply(clauseObject, param, clauseResult);
    }
}
