package unnamed;

/** The app installation's id and auth token, each delivered as a task. */
public interface InstallationsApi {
    PendingTask getId();

    PendingTask getToken();
}
