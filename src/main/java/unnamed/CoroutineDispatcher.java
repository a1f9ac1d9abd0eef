package unnamed;

import kotlin.coroutines.CoroutineContext.Key;

/** The context element that decides on which thread a coroutine's continuations run. */
public abstract class CoroutineDispatcher implements ContextInterceptor {
    public abstract void dispatch(CoroutineContext context, Runnable block);

    /** Whether a resume in context has to go through dispatch rather than run at once. */
    public boolean isDispatchNeeded(CoroutineContext context) {
        return true;
    }

    @Override
    public DbValue get(Key key) {
        return ClassroomHelper.get(this, key);
    }

    @Override
    public Object fold(Object initial, SuspendFunction operation) {
        return operation.combine(initial, this);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return ClassroomHelper.plus(this, context);
    }

    @Override
    public CoroutineContext minusKey(Key key) {
        return ClassroomHelper.minusKey(this, key);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + '@' + Integer.toHexString(System.identityHashCode(this));
    }
}
