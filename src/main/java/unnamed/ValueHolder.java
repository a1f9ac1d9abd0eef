/*
 * Holder of a single value: a HeldValue set in the constructor, or set after an empty holder is made.
 */
package unnamed;

public final class ValueHolder {
    public Object value;
    /** The lazily made map of download notifications by key (DownloadQueue). */
    public static ValueHolder downloadNotifications;
    public byte kind;

    public ValueHolder(HeldValue value) {
        this.value = value;
    }

    /** An empty holder of the given kind; its value is set afterwards. */
    public ValueHolder(byte kind) {
        this.kind = kind;
    }
}
