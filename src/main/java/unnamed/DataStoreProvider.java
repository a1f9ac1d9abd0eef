/*
 * Lazily supplies one of two values for a file-backed store, picked by the kind byte fixed at
 * construction. Kind 0 returns the coordinator of the owner's existing connection. Any other kind
 * opens a new connection on the canonical file and records that file's path in a shared static
 * set, so a second store on the same file fails.
 */
package unnamed;

import java.io.File;
import java.util.Set;

public final class DataStoreProvider extends kotlin.jvm.internal.Lambda implements ValueFactory {
    public final byte kind;
    public final Producer owner;

    public DataStoreProvider(Producer store, byte i) {
        // Arity 0 matches create, which takes no arguments.
        super(0);
        this.kind = i;
        this.owner = store;
    }

    @Override // unnamed.ValueFactory
    public final Object create() {
        try {
            switch (kind) {
                case 0:
                    return ((FileConnection) owner.connection.getValue()).coordinator;
                default: {
                    FileStorage storage = owner.storage;
                    // Canonicalizing first means two path spellings of one file, such as one
                    // through ".." or a symlink, map to the same registry key.
                    File canonicalFile = ((File) storage.fileProducer.create()).getCanonicalFile();
                    // Only one active store may use a given file at a time
                    synchronized (FileStorage.activePathsLock) {
                        String absolutePath = canonicalFile.getAbsolutePath();
                        Set activePaths = FileStorage.activePaths;
                        if (activePaths.contains(absolutePath)) {
                            throw new IllegalStateException("There are multiple DataStores active for the same file: " + absolutePath
                                    + ". You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled).");
                        }
                        activePaths.add(absolutePath);
                    }
                    return new FileConnection(canonicalFile, (FileCoordinator) storage.coordinatorFactory.apply(canonicalFile), new CloseAction(canonicalFile, (byte) 0));
                }
            }
        } catch (Throwable thrown) {
            // Checked exceptions, such as the IOException getCanonicalFile may throw, pass out
            // unwrapped even though create declares none.
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable is thrown unchanged; the return
        // type only lets callers write throw.
        throw (T) thrown;
    }
}
