package unnamed;

/** The connection to the measurement service; its work runs on one worker thread. */
public final class ServiceBridge {
    public final String appId;
    public final DataCollectionController controller;
    public Thread thread;

    public ServiceBridge(String appId, DataCollectionController controller) {
        this.appId = appId;
        this.controller = controller;
    }

    public final void verifyThread() {
        if (thread != null && Thread.currentThread() != thread) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    public final void verifyInitialized() {
        DataCollectionController.ensureInitialized(controller);
    }

    /** What the service is told about the app with a request; collection as the controller has it. */
    public final AppMetadata buildMetadata(boolean includeCollection) {
        return new AppMetadata(appId, includeCollection && controller.isCollectionEnabled());
    }

    /** Runs the task on the worker thread the caller is on. */
    public final void enqueue(Runnable task) {
        verifyThread();
        task.run();
    }
}
