package unnamed;

/** A sign-in request to a Play services API: the app's key, version and package, and the user's mobile number and password. */
public final class AuthRequest {
    public final String key;
    public final String version;
    public final String packageName;
    public final String mobile;
    public final String password;

    public AuthRequest(String key, String version, String packageName, String mobile, String password) {
        this.key = key;
        this.version = version;
        this.packageName = packageName;
        this.mobile = mobile;
        this.password = password;
    }
}
