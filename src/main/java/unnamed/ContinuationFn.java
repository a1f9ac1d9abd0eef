package unnamed;

import android.util.Pair;

/**
 * Continues a sign-in chain. Kind 1 follows the sign-in call for a mobile number: its result is
 * paired with that number, a failure passes on. Made with a builder and a root id (kind 0) it
 * follows the provider task: the provider is paired with the root id in a completed task.
 */
public final class ContinuationFn implements TaskContinuation {
    public final byte kind;
    public final Object target;
    public final String rootId;

    public ContinuationFn(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
        this.rootId = null;
    }

    public ContinuationFn(ReportViewBuilder source, String rootId) {
        this.kind = 0;
        this.target = source;
        this.rootId = rootId;
    }

    @Override
    public final Object recoverFid(PendingTask task) {
        if (!task.isSuccessful()) {
            if (kind == 1) {
                throw new IllegalStateException(ReportViewBuilder.extractException(task));
            }
            return task;
        }
        switch (kind) {
            case 1:
                return new Pair(target, task.getResult());
            default:
                PendingTask done = new PendingTask();
                done.setResult(new Pair(rootId, task.getResult()));
                return done;
        }
    }
}
