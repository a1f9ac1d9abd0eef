package unnamed;

import java.util.Iterator;

/** A key whose values repeat, and whether they may nest inside each other. */
public final class RepeatState {
    public final String key;
    public final boolean repeatable;
    public final boolean nested;

    public RepeatState(String key, boolean repeatable, boolean nested) {
        this.key = key;
        this.repeatable = repeatable;
        this.nested = nested;
    }

    /** Hands every remaining value to the callback, counting the nesting depth while it runs. */
    public void consume(Iterator<?> iterator, KeyCallback keyCallback) {
        RecursionGuard guard = (RecursionGuard) RecursionGuard.DEFAULT.get();
        guard.depth++;
        try {
            while (iterator.hasNext()) {
                keyCallback.handleKey(iterator.next(), key);
            }
        } finally {
            guard.depth--;
        }
    }
}
