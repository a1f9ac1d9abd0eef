/*
 * Reads and replaces one data file on behalf of a store. Its methods are synchronized, so a read,
 * a write and a close on one connection never interleave. writeBytes writes and syncs a ".tmp"
 * file beside the data file and then renames it over the data file. After close, reads and writes
 * throw IllegalStateException, and onClose runs only on the first close.
 */
package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

/**
 * An open store's connection to its file. Writes go to a scratch file that then replaces the data
 * file; closing runs onClose once.
 */
public final class FileConnection {
    public final File file;
    public final FileCoordinator coordinator;
    public final CloseAction onClose;
    private boolean closed;

    public FileConnection(File file, FileCoordinator coordinator, CloseAction onClose) {
        this.file = file;
        this.coordinator = coordinator;
        this.onClose = onClose;
    }

    /** The file's bytes, or null when it does not exist yet. */
    public synchronized byte[] readBytes() throws IOException {
        checkOpen();
        try {
            return Files.readAllBytes(file.toPath());
        } catch (java.nio.file.NoSuchFileException e) {
            // A missing file is the normal empty state. Any other IOException reaches the caller.
            return null;
        }
    }

    public synchronized void writeBytes(byte[] data) throws IOException {
        checkOpen();
        // The canonical path is used so that the parent folder is found even when file is relative
        // or goes through links.
        File parent = file.getCanonicalFile().getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("Unable to create parent directories of " + file);
        }
        // For data.pb the scratch file is data.pb.tmp in the same folder.
        File scratch = new File(file.getAbsolutePath() + ".tmp");
        try (FileOutputStream out = new FileOutputStream(scratch)) {
            out.write(data);
            // Flushes the bytes to the device before the rename, so the data file is replaced only
            // by fully written content.
            out.getFD().sync();
        } catch (FileNotFoundException e) {
            throw new IOException("Unable to write " + scratch, e);
        }
        if (!scratch.renameTo(file)) {
            throw new IOException("Unable to rename " + scratch + " to " + file);
        }
    }

    public synchronized void close() {
        // The flag makes close idempotent, so a second call does nothing.
        if (!closed) {
            closed = true;
            onClose.run();
        }
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This scope has already been closed.");
        }
    }
}
