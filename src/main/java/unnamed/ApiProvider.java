package unnamed;

/** An API client that needs Google Play services of at least a given APK version. */
public interface ApiProvider {
    int getMinApkVersion();
}
