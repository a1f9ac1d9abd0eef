package unnamed;

import kotlin.coroutines.CoroutineContext.Key;

/**
 * Context element that sets threadLocal to value while a coroutine with it runs on a thread; the
 * previous value is put back when the coroutine leaves the thread.
 */
public final class ThreadLocalValue implements DbValue {
    public final Object value;
    public final ThreadLocal threadLocal;
    public final ContextKey key;

    public ThreadLocalValue(Object value, ThreadLocal threadLocal) {
        this.value = value;
        this.threadLocal = threadLocal;
        this.key = new ContextKey() {
            @Override
            public String toString() {
                return "ThreadLocalKey(threadLocal=" + ThreadLocalValue.this.threadLocal + ")";
            }
        };
    }

    /** Sets the thread local to this element's value and returns the value it had. */
    public Object updateThreadContext() {
        Object previous = threadLocal.get();
        threadLocal.set(value);
        return previous;
    }

    public void restoreThreadContext(Object previous) {
        threadLocal.set(previous);
    }

    @Override
    public final ContextKey getKey() {
        return key;
    }

    @Override
    public final DbValue get(Key key) {
        return ClassroomHelper.get(this, key);
    }

    @Override
    public final Object fold(Object initial, SuspendFunction operation) {
        return operation.combine(initial, this);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return ClassroomHelper.plus(this, context);
    }

    @Override
    public final CoroutineContext minusKey(Key key) {
        return ClassroomHelper.minusKey(this, key);
    }

    @Override
    public final String toString() {
        return "ThreadLocal(value=" + value + ", threadLocal=" + threadLocal + ")";
    }
}
