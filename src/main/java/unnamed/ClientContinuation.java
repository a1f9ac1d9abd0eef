package unnamed;

/**
 * Follows an upload call made with the full request (kind 26): when the service lacks the feature
 * that call needs, the legend alone is sent through the same client; any other outcome stands.
 */
public final class ClientContinuation implements TaskContinuation {
    public final byte kind;
    public final RemoteClient client;
    public final Object request;

    public ClientContinuation(RemoteClient client, Object request, byte kind) {
        this.kind = kind;
        this.client = client;
        this.request = request;
    }

    @Override
    public final Object recoverFid(PendingTask task) {
        if (!task.isSuccessful() && task.getException() instanceof MissingFieldException) {
            String legend = ((Request) request).getLegend();
            if (legend != null && !legend.isEmpty()) {
                return client.sendValue(legend);
            }
        }
        return task;
    }
}
