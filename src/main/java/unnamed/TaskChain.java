package unnamed;

/** One step of a task chain: works on the pending task and gives the step's result. */
public interface TaskChain {
    Object run(PendingTask task) throws Exception;
}
