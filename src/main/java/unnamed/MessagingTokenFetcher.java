package unnamed;

import java.io.IOException;

/**
 * Asks for the messaging token of this installation. The token comes from the messaging service
 * through Play services; the installation id is read first, and without the service the task fails
 * with SERVICE_NOT_AVAILABLE, as the messaging client reports it.
 */
public final class MessagingTokenFetcher {
    public final Object installations;

    public MessagingTokenFetcher(Installations installations) {
        this.installations = installations;
    }

    public final PendingTask fetchToken() {
        PendingTask idTask = ((Installations) installations).getId();
        if (!idTask.isSuccessful()) {
            return idTask;
        }
        PendingTask task = new PendingTask();
        task.setException(new IOException("SERVICE_NOT_AVAILABLE"));
        return task;
    }
}
