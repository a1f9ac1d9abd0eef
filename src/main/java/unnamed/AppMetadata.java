package unnamed;

/** What the measurement service is told about the app with a request: its id and whether collection is on. */
public final class AppMetadata {
    public final String appId;
    public final boolean collectionEnabled;

    public AppMetadata(String appId, boolean collectionEnabled) {
        this.appId = appId;
        this.collectionEnabled = collectionEnabled;
    }
}
