package unnamed;

/** The identifiers an app instance was set up with. */
public final class AppOptions {
    public final String apiKey;
    public final String applicationId;
    public final String projectId;
    public final String senderId;

    public AppOptions(String apiKey, String applicationId, String projectId, String senderId) {
        this.apiKey = apiKey;
        this.applicationId = applicationId;
        this.projectId = projectId;
        this.senderId = senderId;
    }
}
