/*
 * Mode 0 does nothing. For any other mode, a repeatable RepeatState feeds the iterator's items to
 * the callback, directly when nested past a depth of 20 and otherwise through RepeatState.consume.
 * A non-repeatable state is reported through Errors.fail.
 */
package unnamed;

import java.util.Iterator;

public final class KeyRepeatHandler {
    public final byte mode;

    public KeyRepeatHandler(byte mode) {
        this.mode = mode;
    }

    public final void process(RepeatState repeatState, Iterator<?> iterator, KeyCallback keyCallback) {
        switch (this.mode) {
            case 0:
                break;
            default:
                if (repeatState.repeatable) {
                    // Past a nesting depth of 20 the keys are handed over directly instead of recursing
                    if (repeatState.nested && ((RecursionGuard) RecursionGuard.DEFAULT.get()).depth > 20) {
                        while (iterator.hasNext()) {
                            String key = repeatState.key;
                            keyCallback.handleKey(iterator.next(), key);
                        }
                        break;
                    }
                    repeatState.consume(iterator, keyCallback);
                    break;
                }
                Errors.fail("non repeating key");
                break;
        }
    }

    private final void handleRepeat(RepeatState repeatState, Iterator<?> iterator, KeyCallback keyCallback) {
    }
}
