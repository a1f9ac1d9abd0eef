package unnamed;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * A state machine of a suspending function. resumeWith runs invokeSuspend and, once it finishes
 * without suspending, resumes the completion with the outcome; a chain of such continuations is
 * walked in a loop rather than by recursion.
 */
public abstract class ContinuationBase implements ContinuationCallback {
    public final ContinuationCallback completion;

    public ContinuationBase(ContinuationCallback completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);

    /** Lets go of the intercepted continuation once this one has finished. */
    public void releaseIntercepted() {
    }

    @Override
    public CoroutineContext getContext() {
        return completion.getContext();
    }

    @Override
    public final void resumeWith(Object result) {
        ContinuationBase current = this;
        Object param = result;
        while (true) {
            ContinuationCallback next = current.completion;
            Object outcome;
            try {
                outcome = current.invokeSuspend(param);
                if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return;
                }
            } catch (Throwable e) {
                outcome = new Failure(e);
            }
            current.releaseIntercepted();
            if (next instanceof ContinuationBase) {
                current = (ContinuationBase) next;
                param = outcome;
            } else {
                next.resumeWith(outcome);
                return;
            }
        }
    }

    @Override
    public String toString() {
        return "Continuation at " + getClass().getName();
    }
}
