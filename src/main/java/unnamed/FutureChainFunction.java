package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;

public final class FutureChainFunction implements AsyncFunction {
    public final PendingTask task;
    public final TaskChain owner;

    public FutureChainFunction(PendingTask task, TaskChain owner) {
        this.task = task;
        this.owner = owner;
    }

    /**
     * Runs each chain step by submitting a new TaskCall to the executor taken from the task; a
     * null future fails at once.
     */
    @Override // com.google.common.util.concurrent.AsyncFunction
    public final ListenableFuture apply(Object obj) {
        PendingTask pendingTask = this.task;
        TaskChain taskChain = this.owner;
        ListeningExecutorService submitter = (ListeningExecutorService) pendingTask.executorProvider.get();
        TaskCall taskCall = new TaskCall(pendingTask, taskChain);
        return Preconditions.checkNotNull(submitter.submit(taskCall));
    }
}
