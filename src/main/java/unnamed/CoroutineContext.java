package unnamed;

import kotlin.coroutines.CoroutineContext.Key;

/**
 * A coroutine context: a set of elements indexed by key. h, x, y and z are the short names of
 * minusKey, fold, plus and get.
 */
public interface CoroutineContext extends qt {
    DbValue get(Key key);

    Object fold(Object initial, SuspendFunction operation);

    CoroutineContext plus(CoroutineContext context);

    CoroutineContext minusKey(Key key);

    @Override
    default CoroutineContext h(Key key) {
        return minusKey(key);
    }

    @Override
    default Object x(Object initial, SuspendFunction operation) {
        return fold(initial, operation);
    }

    @Override
    default CoroutineContext y(qt other) {
        return plus((CoroutineContext) other);
    }

    @Override
    default DbValue z(Key key) {
        return get(key);
    }
}
