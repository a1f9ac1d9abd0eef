package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.Function;

/**
 * Where a store keeps its data: fileProducer gives the file and coordinatorFactory the coordinator
 * for it. activePaths holds the files that open stores have claimed, guarded by activePathsLock.
 */
public final class FileStorage {
    public static final Set activePaths = new LinkedHashSet();
    public static final Object activePathsLock = new Object();

    public final ValueFactory fileProducer;
    public final Function coordinatorFactory;

    public FileStorage(ValueFactory fileProducer, Function coordinatorFactory) {
        this.fileProducer = fileProducer;
        this.coordinatorFactory = coordinatorFactory;
    }
}
