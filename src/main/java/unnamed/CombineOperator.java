/*
 * A two-argument folding step whose behavior is chosen by kind: it joins values into
 * comma-separated text, merges CoroutineContext values, counts items, finds the first
 * ThreadLocalValue, or installs ThreadLocalValue elements into a ThreadLocalState. Each kind
 * expects specific accumulator and item types and casts them without checks, so a mismatch throws
 * ClassCastException.
 */
package unnamed;

public final class CombineOperator implements SuspendFunction {
    public final byte kind;

    public CombineOperator(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object combine(Object acc, Object item) {
        switch (this.kind) {
            case 0:
                String prefix = (String) acc;
                DbValue element = (DbValue) item;
                // Adds a comma only after the first element: starting from "" and item a the
                // result is "a", then item b gives "a, b".
                return prefix.length() == 0 ? element.toString() : prefix + ", " + element;
            case 1:
                CoroutineContext coroutineContext = (CoroutineContext) acc;
                DbValue statement = (DbValue) item;
                CoroutineContext right = (CoroutineContext) statement;
                // When h leaves EmptyContext, the item alone is the result; otherwise a
                // CoroutineDispatcher found through z is placed first in the nested
                // CombinedContext, ahead of the item and the remaining context.
                CoroutineContext withObserver = coroutineContext.h(statement.getKey());
                EmptyContext emptyContext = EmptyContext.INSTANCE;
                if (withObserver == emptyContext) {
                    return right;
                }
                RandomSource randomSource = RandomSource.kindOne;
                CoroutineDispatcher createOwner = (CoroutineDispatcher) withObserver.z(randomSource);
                if (createOwner == null) {
                    return new CombinedContext(statement, withObserver);
                }
                CoroutineContext withObserver2 = withObserver.h(randomSource);
                return withObserver2 == emptyContext ? new CombinedContext(createOwner, right) : new CombinedContext(createOwner, new CombinedContext(statement, withObserver2));
            case 2:
                return ((CoroutineContext) acc).y((DbValue) item);
            case 3:
                return ((CoroutineContext) acc).y((DbValue) item);
            case 4:
                // Ignores the item and returns the accumulator's boolean.
                return Boolean.valueOf(((Boolean) acc).booleanValue());
            case 5:
                // Counts calls: each one adds 1 to the accumulator regardless of the item.
                return Integer.valueOf(((Integer) acc).intValue() + 1);
            case 6:
                DbValue elementValue = (DbValue) item;
                if (!(elementValue instanceof ThreadLocalValue)) {
                    return acc;
                }
                // Only ThreadLocalValue items count; a non-Integer accumulator is treated as 1,
                // and an accumulator of 0 is replaced by the item itself, so 2 becomes 3 while 0
                // becomes the element.
                boolean isInt = acc instanceof Integer;
                Integer count = isInt ? (Integer) acc : null;
                int intValue = count != null ? count.intValue() : 1;
                return intValue == 0 ? elementValue : Integer.valueOf(intValue + 1);
            case 7:
                ThreadLocalValue threadLocalValue = (ThreadLocalValue) acc;
                DbValue dbValue = (DbValue) item;
                // Keeps the first ThreadLocalValue seen: once the accumulator is non-null it is
                // returned unchanged.
                if (threadLocalValue != null) {
                    return threadLocalValue;
                }
                if (dbValue instanceof ThreadLocalValue) {
                    return (ThreadLocalValue) dbValue;
                }
                return null;
            default:
                ThreadLocalState threadLocalState2 = (ThreadLocalState) acc;
                DbValue dbValue2 = (DbValue) item;
                if (dbValue2 instanceof ThreadLocalValue) {
                    ThreadLocalValue threadLocalValue2 = (ThreadLocalValue) dbValue2;
                    CoroutineContext coroutineContext2 = threadLocalState2.context;
                    ThreadLocal threadLocal = threadLocalValue2.threadLocal;
                    Object newValue = threadLocalValue2.value;
                    // Saves the thread local's previous value at index size next to its element
                    // before advancing size, so the two arrays stay paired; both need a free slot
                    // there or an ArrayIndexOutOfBoundsException is thrown. Other items leave the
                    // state untouched.
                    Object oldValue = threadLocal.get();
                    threadLocal.set(newValue);
                    Object[] values = threadLocalState2.values;
                    int i = threadLocalState2.size;
                    values[i] = oldValue;
                    threadLocalState2.elements[i] = threadLocalValue2;
                    threadLocalState2.size = i + 1;
                }
                return threadLocalState2;
        }
    }
}
