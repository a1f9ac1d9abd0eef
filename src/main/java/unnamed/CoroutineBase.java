package unnamed;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * A coroutine: a job that is also the continuation its body completes, and the scope the body runs
 * in. Its context is the parent context with the coroutine itself as the job.
 */
public abstract class CoroutineBase extends JobBase implements ContinuationCallback, CoroutineScope2 {
    public final CoroutineContext parentContext;
    public final CoroutineContext context;

    public CoroutineBase(CoroutineContext parentContext, boolean active) {
        this.parentContext = parentContext;
        this.context = parentContext.plus(this);
        if (!active) {
            state = new EmptyState(false);
        }
    }

    @Override
    public CoroutineContext getContext() {
        return context;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return context;
    }

    @Override
    public void resumeWith(Object result) {
        complete(result instanceof Failure ? new Failure2(false, ((Failure) result).cause) : result);
    }

    /**
     * Starts block with receiver, this coroutine being its continuation. LAZY leaves the coroutine
     * waiting; the other modes run the block's first part on this thread.
     */
    public void start(StartMode mode, Object receiver, SuspendFunction block) {
        if (mode == StartMode.LAZY) {
            return;
        }
        if (!isActive() && !isCompleted()) {
            state = new EmptyState(true);
        }
        Object result;
        try {
            result = block.combine(receiver, this);
        } catch (Throwable e) {
            result = new Failure(e);
        }
        if (result != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            resumeWith(result);
        }
    }
}
