package unnamed;

import java.util.function.Consumer;

/**
 * The result consumer of classroom background work whose outcome needs no handling (kind 3:
 * cache clean-ups, reads done for their side effects, saved rows): the result is dropped.
 */
public final class ClassroomCallback implements Consumer, Runnable {
    public final byte kind;

    public ClassroomCallback(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object result) {
        // Kind 3 work is complete once it has run; its result is not used.
    }

    /** As the completion of such work (an import from the classroom list), likewise nothing follows. */
    @Override
    public final void run() {
    }
}
