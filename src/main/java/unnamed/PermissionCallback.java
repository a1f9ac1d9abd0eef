package unnamed;

/**
 * The callback kept with a PermissionRequest; kind tells which request it belongs to (9: the
 * start screen's notification permission).
 */
public final class PermissionCallback {
    public final byte kind;

    public PermissionCallback(byte kind) {
        this.kind = kind;
    }
}
