/*
 * Holds the shared state for owning disposable work: a BillingRequest used under the name lock, an
 * insertion-ordered map of tasks, an insertion-ordered set of closeables and a volatile disposed
 * flag that other threads can read. closeQuietly closes one resource and skips null.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class DisposableRegistry {

    public final BillingRequest lock = new BillingRequest((byte) 11);

    public final LinkedHashMap tasks = new LinkedHashMap<>();

    public final LinkedHashSet closeables = new LinkedHashSet<>();

    public volatile boolean disposed;

    /**
     * A null argument does nothing; any exception from closing is passed to Checks.rethrow instead
     * of being declared.
     */
    public static void closeQuietly(AutoCloseable closeable) {
        try {
            if (closeable != null) {
                StringUtils2.closeResource(closeable);
            }
        } catch (Exception e) {
            Checks.rethrow(e);
        }
    }

}
