/*
 * The one context with no elements: lookups find nothing, folding returns the initial value,
 * adding a context yields that context, and removing a key changes nothing.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext.Key;

/** The context without elements. */
public final class EmptyContext implements CoroutineContext {
    public static final EmptyContext INSTANCE = new EmptyContext();

    private EmptyContext() {
    }

    @Override
    public DbValue get(Key key) {
        return null;
    }

    @Override
    public Object fold(Object initial, SuspendFunction operation) {
        return initial;
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return context;
    }

    @Override
    public CoroutineContext minusKey(Key key) {
        return this;
    }

    @Override
    public String toString() {
        return "EmptyCoroutineContext";
    }
}
