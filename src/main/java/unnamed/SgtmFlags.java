/*
 * Defines one boolean flag, obtained from configStore during class initialization with false
 * passed.
 */
package unnamed;

public final class SgtmFlags {
    public static final BooleanFlag uploadOnBackgrounded;

    static {
        uploadOnBackgrounded = ServerTokenHolder.configStore.createFetcher("measurement.sgtm.client.upload_on_backgrounded.dev", false);
    }
}
