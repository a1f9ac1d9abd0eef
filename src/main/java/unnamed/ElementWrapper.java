/*
 * Wraps a DbRecord as a coroutine-context element under one shared KEY. fold passes the initial
 * value and this element to the operation. minusKey, plus and get delegate to ClassroomHelper,
 * with this element as the receiver.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext.Key;

public final class ElementWrapper
    implements DbValue
{

    public final DbRecord inner;
    /**
     * A single static instance, so every wrapper reports the same key.
     */
    public static final BillingRequest KEY = new BillingRequest((byte)13);

    public ElementWrapper(DbRecord re)
    {
        inner = re;
    }

    @Override
    public final ContextKey getKey()
    {
        return KEY;
    }

    @Override
    public final CoroutineContext minusKey(Key key)
    {
        return ClassroomHelper.minusKey(this, key);
    }

    @Override
    public final Object fold(Object initial, SuspendFunction operation)
    {
        return operation.combine(initial, this);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext coroutineContext)
    {
        return ClassroomHelper.plus(this, coroutineContext);
    }

    @Override
    public final DbValue get(Key key)
    {
        return ClassroomHelper.get(this, key);
    }

}
