/*
 * Continuation that stores the resumed result and re-enters PreferenceStore.loadPreference with
 * itself, so that method can continue from its saved label.
 */
package unnamed;

public final class ResumingContinuation extends SuspendContinuation {
    public Object result;

    public int label;

    public ContinuationCallback continuation;

    public final PreferenceStore owner;

    public ResumingContinuation(PreferenceStore owner, SuspendContinuation $completion) {
        super($completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting the sign bit of label marks the call as a resumption rather than a fresh
        // invocation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadPreference(null, this);
    }
}
