/*
 * Keeps an installation id in a per-app-name file and hands it out as both the id and the auth
 * token. getId and getToken each return a PendingTask that is already finished, holding either the
 * id or the IOException from reading or writing the file. The token wraps the same id with the
 * fixed number 604800.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * The installation id kept in a file of the app's files folder; the id is made on first use and
 * doubles as the auth token, as no installation server is reached here.
 */
public final class Installations implements InstallationsApi {
    public final Store store;

    public Installations(Context context, String appName) {
        this.store = new Store(new File(context.getFilesDir(), "PersistedInstallation." + appName + ".json"));
    }

    @Override
    public final PendingTask getId() {
        PendingTask task = new PendingTask();
        try {
            // The result is set before the task is returned, so callers never wait on it.
            task.setResult(this.store.readOrCreateId());
        } catch (IOException e) {
            task.setException(e);
        }
        return task;
    }

    @Override
    public final PendingTask getToken() {
        PendingTask task = new PendingTask();
        try {
            task.setResult(new AuthTokenResult(this.store.readOrCreateId(), 604800L));
        } catch (IOException e) {
            task.setException(e);
        }
        return task;
    }

    /** The file that holds the installation id. */
    public static final class Store {
        public final File dataFile;

        public Store(File dataFile) {
            this.dataFile = dataFile;
        }

        public final File getDataFile() {
            return this.dataFile;
        }

        /**
         * Synchronized so two concurrent first calls cannot each create and write a different id.
         */
        public final synchronized String readOrCreateId() throws IOException {
            if (this.dataFile.exists()) {
                try (FileInputStream in = new FileInputStream(this.dataFile)) {
                    // One read into a buffer sized by the file length; an empty file reads as -1,
                    // clamped to 0, and gives an empty id.
                    byte[] bytes = new byte[(int) this.dataFile.length()];
                    int read = in.read(bytes);
                    String id = new String(bytes, 0, Math.max(read, 0), StandardCharsets.UTF_8).trim();
                    // An empty or whitespace-only file falls through and is overwritten with a new
                    // id.
                    if (!id.isEmpty()) {
                        return id;
                    }
                }
            }
            // A random UUID with its dashes removed, 32 hex characters.
            String id = UUID.randomUUID().toString().replace("-", "");
            try (FileOutputStream out = new FileOutputStream(this.dataFile)) {
                out.write(id.getBytes(StandardCharsets.UTF_8));
            }
            return id;
        }
    }
}
