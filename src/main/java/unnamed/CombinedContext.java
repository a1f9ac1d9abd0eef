/*
 * A chain of context elements with the newest at the head. get and minusKey walk left toward the
 * oldest, fold visits the oldest first, and plus hands merging to ClassroomHelper.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext.Key;

/** A context of several elements: element, added last, and the context left of it. */
public final class CombinedContext implements CoroutineContext {
    public final DbValue element;
    public final CoroutineContext left;

    public CombinedContext(DbValue element, CoroutineContext left) {
        this.element = element;
        this.left = left;
    }

    @Override
    public DbValue get(Key key) {
        // A loop instead of recursion keeps long chains off the stack; the newest element that
        // holds the key wins.
        CombinedContext current = this;
        while (true) {
            DbValue found = current.element.get(key);
            if (found != null) {
                return found;
            }
            CoroutineContext next = current.left;
            if (next instanceof CombinedContext) {
                current = (CombinedContext) next;
            } else {
                return next.get(key);
            }
        }
    }

    @Override
    public Object fold(Object initial, SuspendFunction operation) {
        // Folding left before combining element gives oldest-to-newest order.
        return operation.combine(left.fold(initial, operation), element);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return ClassroomHelper.plus(this, context);
    }

    @Override
    public CoroutineContext minusKey(Key key) {
        if (element.get(key) != null) {
            return left;
        }
        CoroutineContext newLeft = left.minusKey(key);
        // Returning this when nothing below changed lets callers see that no key was removed.
        if (newLeft == left) {
            return this;
        }
        // A chain left with one element becomes that element itself, not a pair with the empty
        // context.
        return newLeft == EmptyContext.INSTANCE ? element : new CombinedContext(element, newLeft);
    }

    @Override
    public String toString() {
        return "[" + fold("", new CombineOperator((byte) 0)) + "]";
    }
}
