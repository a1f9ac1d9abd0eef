package unnamed;

/** Receives each value found under a repeated key. */
public interface KeyCallback {
    void handleKey(Object value, String key);
}
