/*
 * Resumes a SuspendedTask once its job completes, whatever the outcome, and stays registered since
 * it is not one-shot.
 */
package unnamed;

public final class ResultContinuation extends CompletionCallback
{

    public final ContinuationCallback continuation;

    @Override
    public final boolean isOneShot()
    {
        return false;
    }

    @Override
    public final void onError(Throwable throwable)
    {
        // The throwable argument is ignored; the outcome comes from the job state. A Failure2
        // resumes the task with a failure built from its cause, and any other state is unwrapped
        // by ConfigUtils.unwrapState and passed on as the result.
        Object obj = getJob().getState();
        if (obj instanceof Failure2)
        {
            continuation.resumeWith(kotlin.ResultKt.createFailure(((Failure2)obj).cause));
            return;
        } else
        {
            continuation.resumeWith(ConfigUtils.unwrapState(obj));
            return;
        }
    }

    public ResultContinuation(ContinuationCallback suspendedtask)
    {
        continuation = suspendedtask;
    }
}
