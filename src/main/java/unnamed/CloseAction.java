package unnamed;

import java.io.File;

/** Run when a store's file connection closes; kind 0 gives up the store's claim on its file path. */
public final class CloseAction implements Runnable {
    public final byte kind;
    public final Object target;

    public CloseAction(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
            default:
                synchronized (FileStorage.activePathsLock) {
                    FileStorage.activePaths.remove(((File) target).getAbsolutePath());
                }
        }
    }
}
