package unnamed;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * A coroutine body built around a function. Kind 8: runs block and completes deferred with what it
 * gives back (a Failure when it throws).
 */
public final class BuilderCoroutine implements SuspendFunction {
    public final DeferredResult deferred;
    public final SuspendFunction block;
    public final Object argument;
    public final byte kind;

    public BuilderCoroutine(DeferredResult deferred, SuspendFunction block, Object argument, byte kind) {
        this.deferred = deferred;
        this.block = block;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public Object combine(Object receiver, Object continuation) {
        Object result;
        try {
            result = block.combine(receiver, continuation);
        } catch (Throwable e) {
            result = new Failure(e);
        }
        if (result != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            deferred.completeWith(result);
        }
        return result;
    }
}
