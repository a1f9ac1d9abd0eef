/*
 * Static helpers built on the application context from AppController. Text is read from app files
 * or assets: a real file is tried first and an asset of the same path is the fallback. Numbers are
 * parsed leniently, with 0 when parsing fails. SerialExecutor runs tasks one at a time on another
 * executor. loadIcons fills the shared icon fields read by list screens. showNotification stores a
 * row in notify_table and may post it. startWakeful and completeIntent pair a started service with
 * a wake lock through an id carried in the intent's extras.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.PowerManager;
import android.util.SparseArray;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import com.gallatec.examsprep.bece.R;
import com.gallatec.qualera.AppController;
import com.google.gson.Gson;
import com.qualera.db.NotifyTable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * File, asset and number helpers, the shared icon cache of the lecture and quiz screens, and the
 * local notifications the app posts to itself.
 */
public final class FileUtils {
    public static Bitmap defaultSubjectIcon;
    public static Bitmap submitIcon;
    public static Bitmap hideIcon;
    public static Bitmap showIcon;
    public static Bitmap resultIcon;
    public static Bitmap testIcon;
    public static Bitmap flashcardIcon;
    /** Each icon mapped to the file extensions it stands for. */
    public static LinkedHashMap<Bitmap, String[]> extensionIcons;

    /**
     * Wake locks held for started services, by the id put into the service intent; the map is also
     * the lock guarding nextWakeLockId.
     */
    private static final SparseArray<PowerManager.WakeLock> wakeLocks = new SparseArray<>();
    private static int nextWakeLockId = 1;
    /**
     * The extras key under which startWakeful stores a service start's wake lock id.
     */
    private static final String WAKE_LOCK_EXTRA = "unnamed.wakelockid";

    private FileUtils() {
    }

    private static Context appContext() {
        return AppController.getInstance().getApplicationContext();
    }

    /**
     * Runs one database job on a connection of db and waits for its result; the job gets the
     * connection as its input. Writes pass isReadOnly false and inTransaction true.
     */
    @SuppressWarnings("unchecked")
    public static <R> R performBlocking(RoomDatabase db, boolean isReadOnly, boolean inTransaction,
            Transformer job) {
        // The job's result is cast to R without a check, so a job returning another type fails
        // with ClassCastException where the caller uses it.
        return DBUtil.performBlocking(db, isReadOnly, inTransaction, connection -> (R) job.transform(connection));
    }

    // ---- text and streams

    public static String readStream(InputStream input) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Reads in 8192-byte chunks and decodes UTF-8 only once, at the end, so a multi-byte
        // character split across two chunks still decodes correctly. The input stream is not
        // closed here; its owner closes it.
        byte[] buffer = new byte[8192];
        int n;
        while ((n = input.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** The text of an asset, or "" when it cannot be read. */
    public static String readAsset(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            return readStream(in);
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * This method, loadAsset and loadText all forward to readAsset; readText and readFileText
     * forward to readFile.
     */
    public static String readAssetText(Context context, String path) {
        return readAsset(context, path);
    }

    public static String loadAsset(Context context, String path) {
        return readAsset(context, path);
    }

    public static String loadText(Context context, String path) {
        return readAsset(context, path);
    }

    public static String readText(Context context, String path) {
        return readFile(context, path);
    }

    public static String readFileText(Context context, String path) {
        return readFile(context, path);
    }

    /** A file under the app's files folder when there is one, else the asset of that path. */
    public static String readFile(Context context, String path) {
        File file = new File(path);
        if (!file.isAbsolute()) {
            // A relative path is resolved under the files folder: "notes/a.html" becomes
            // filesDir/notes/a.html; an absolute path is used as it is.
            file = new File(context.getFilesDir(), path);
        }
        if (file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                return readStream(in);
            } catch (IOException ignored) {
            }
        }
        // Reached when there is no such file or when reading it failed; the asset read gives "" if
        // that fails too.
        return readAsset(context, path);
    }

    /** Puts the app's colours and names into an HTML template. */
    public static String processTemplate(String template) {
        if (template == null) {
            return "";
        }
        Context context = appContext();
        // Both colour placeholders are filled first, and AppConfig.replacePlaceholders then runs
        // on the result.
        return AppConfig.replacePlaceholders(template
                .replace("[background_color]", ColorUtil.toHex(context.getColor(R.color.secBackgroundTheme)))
                .replace("[foreground_color]", ColorUtil.toHex(context.getColor(R.color.secForegroundTheme))));
    }

    public static String decodeAsset(String text) {
        return processTemplate(text);
    }

    public static boolean fileExists(String assetPath) {
        // The asset is opened only to see whether it exists, and is closed again at once.
        try (InputStream in = appContext().getAssets().open(assetPath)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** The downloaded file at path when there is one, else the asset of that path, else null. */
    public static InputStream openAsset(String path) {
        try {
            // A relative path here is tested against the process working folder, not the files
            // folder. The caller must close the stream that is returned.
            return new File(path).isFile() ? new FileInputStream(path) : appContext().getAssets().open(path);
        } catch (IOException e) {
            return null;
        }
    }

    public static InputStream openInputStream(String path) {
        try {
            return new FileInputStream(path);
        } catch (IOException e) {
            return null;
        }
    }

    /** The file at path when it exists, else the asset of that path, else null. */
    public static InputStream openFile(String path) {
        File file = new File(path);
        if (file.isFile()) {
            return openInputStream(path);
        }
        return openAsset(path);
    }

    public static File getCacheDir(String name) {
        return new File(appContext().getCacheDir(), name);
    }

    public static File getStorageFile(String path) {
        // This method, getCacheDir, cacheFile and fileFor all resolve their argument under the
        // app's cache folder.
        return new File(appContext().getCacheDir(), path);
    }

    public static File cacheFile(String name) {
        return new File(appContext().getCacheDir(), name);
    }

    public static File fileFor(String path) {
        return new File(appContext().getCacheDir(), path);
    }

    public static void writeStream(InputStream input, String path) {
        File file = fileFor(path);
        // The input is not closed here. If the read or the write fails, the partly written file is
        // deleted.
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            file.delete();
        }
    }

    // ---- numbers and lists

    public static int parseInt(String value) {
        try {
            // Trims first, and any failure, including a null value, gives 0; "12.5" gives 0 here,
            // while toInt("12.5") gives 12.
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static int toInt(String value) {
        try {
            // The cast truncates toward zero: "-2.7" gives -2.
            return (int) Double.parseDouble(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /** Numbers decoded by Gson come as Double; strings are parsed. */
    public static int toInt(Object value) {
        if (value instanceof Number) {
            // Fractions are dropped: a Double 3.9 gives 3.
            return ((Number) value).intValue();
        }
        return value == null ? 0 : toInt(value.toString());
    }

    public static int parseNumber(CharSequence text) {
        return text == null ? 0 : toInt(text.toString());
    }

    public static int parseTag(Object tag) {
        return toInt(tag);
    }

    public static int roundToInt(double value) {
        // Halves round up: 2.5 gives 3 and -2.5 gives -2.
        return (int) Math.round(value);
    }

    public static ArrayList<Integer> toIntList(int[] values) {
        ArrayList<Integer> list = new ArrayList<>(values.length);
        for (int v : values) {
            list.add(v);
        }
        return list;
    }

    public static <T> ArrayList<T> distinct(List<T> list) {
        // Keeps the first occurrence of each element in its original order: [3, 1, 3, 2] gives [3,
        // 1, 2].
        return new ArrayList<>(new LinkedHashSet<>(list));
    }

    public static ArrayList<String> copyList(List<String> list) {
        return new ArrayList<>(list);
    }

    // ---- objects and executors

    public static <T> T createInstance(Class<T> modelClass) {
        try {
            // Needs a no-argument constructor; any reflective failure is rethrown as a
            // RuntimeException that keeps the cause.
            return modelClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        }
    }

    /** Runs the tasks on the given executor, one after the other. */
    public static Executor wrapExecutor(final Executor executor) {
        return new SerialExecutor(executor);
    }

    private static final class SerialExecutor implements Executor {
        private final Executor executor;
        private final java.util.ArrayDeque<Runnable> tasks = new java.util.ArrayDeque<>();
        private Runnable active;

        SerialExecutor(Executor executor) {
            this.executor = executor;
        }

        @Override
        public synchronized void execute(final Runnable command) {
            // Each command is wrapped so that the next queued task is scheduled in finally, even
            // when the command throws.
            tasks.add(() -> {
                try {
                    command.run();
                } finally {
                    scheduleNext();
                }
            });
            // A new chain starts only when no task is active; otherwise the running task's finally
            // picks this one up, so tasks run in the order they were submitted.
            if (active == null) {
                scheduleNext();
            }
        }

        /**
         * Synchronized on the same monitor as execute, so taking a task from the queue and setting
         * active happen together.
         */
        private synchronized void scheduleNext() {
            active = tasks.poll();
            if (active != null) {
                executor.execute(active);
            }
        }
    }

    // ---- theme and icons

    public static boolean isDarkTheme() {
        // Only the night bits of uiMode are compared, so other uiMode flags do not affect the
        // result.
        int mode = appContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }

    /** Loads the material icons of the lecture list once. */
    public static synchronized void loadIcons() {
        Context context = appContext();
        testIcon = Checks2.loadBitmap(context, R.drawable.file_test);
        flashcardIcon = Checks2.loadBitmap(context, R.drawable.file_flashcard);
        LinkedHashMap<Bitmap, String[]> icons = new LinkedHashMap<>();
        icons.put(Checks2.loadBitmap(context, R.drawable.file_pdf), new String[]{"pdf"});
        icons.put(Checks2.loadBitmap(context, R.drawable.file_video), new String[]{"mp4", "3gp", "mkv", "webm", "avi"});
        icons.put(Checks2.loadBitmap(context, R.drawable.file_audio), new String[]{"mp3", "wav", "ogg", "m4a", "aac"});
        icons.put(Checks2.loadBitmap(context, R.drawable.file_image), new String[]{"png", "jpg", "jpeg", "gif", "bmp", "webp"});
        icons.put(Checks2.loadBitmap(context, R.drawable.file_html), new String[]{"html", "htm"});
        icons.put(Checks2.loadBitmap(context, R.drawable.file_text), new String[]{"txt"});
        // The map is filled locally and assigned to the field only once all six entries are in
        // place. Its insertion order is the order listed above.
        extensionIcons = icons;
    }

    // ---- local notifications

    /**
     * Saves a notification in notify_table (payload: target to label, one action each: an
     * activity name opens that screen, a link opens the browser) and posts it when show is set.
     */
    public static void showNotification(String title, String body, String category, Map payload, boolean show) {
        NotifyTable table = new NotifyTable();
        // Title, body and category are joined with new lines and hashed, so the same three values
        // always give the same hash.
        table.hash = hashOf(title + "\n" + body + "\n" + category);
        table.title = title;
        table.body = body;
        table.category = category;
        ArrayList<Map<String, Object>> actions = new ArrayList<>();
        if (payload != null) {
            for (Object key : payload.keySet()) {
                String target = String.valueOf(key);
                Map<String, Object> action = new HashMap<>();
                // Keys starting with "http" become REDIRECT_URL; others become INTENT. The payload
                // {"MainActivity": "Open"} gives
                // [{"type":"INTENT","data":"MainActivity","label":"Open"}].
                action.put("type", target.startsWith("http") ? "REDIRECT_URL" : "INTENT");
                action.put("data", target);
                action.put("label", String.valueOf(payload.get(key)));
                actions.add(action);
            }
        }
        table.action = actions.isEmpty() ? "" : new Gson().toJson(actions);
        table.read = false;
        // The entry date is stored in seconds, not milliseconds.
        table.entryDate = System.currentTimeMillis() / 1000;
        // The row is saved whether or not the notification is posted.
        NotifyTable.save(table);
        if (show) {
            NotificationHelper.showNotification(appContext(), title, body);
        }
    }

    public static void addNotification(String title, String body, String category, Map payload, boolean show) {
        showNotification(title, body, category, payload, show);
    }

    public static void logEvent(String title, String body, String category, Map payload, boolean show) {
        showNotification(title, body, category, payload, show);
    }

    private static String hashOf(String text) {
        try {
            // MD5 yields 16 bytes, and each byte is written as two lowercase hex digits, so the
            // text is 32 characters long. If digesting fails, the hex of String.hashCode is used
            // instead.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return Integer.toHexString(text.hashCode());
        }
    }

    // ---- wakeful service starts

    /** Starts the service holding a wake lock until completeIntent is called for the intent. */
    public static ComponentName startWakeful(Context context, Intent intent) {
        synchronized (wakeLocks) {
            // When the counter overflows to a negative value it restarts at 1, so 0 is never
            // handed out; completeIntent reads 0 as "no id".
            int id = nextWakeLockId++;
            if (nextWakeLockId <= 0) {
                nextWakeLockId = 1;
            }
            // The id goes into the intent before the start, so the service receives it.
            intent.putExtra(WAKE_LOCK_EXTRA, id);
            ComponentName component = context.startService(intent);
            // A null component means no service was started, so no lock is taken.
            if (component == null) {
                return null;
            }
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            PowerManager.WakeLock lock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "wake:" + component.flattenToShortString());
            // Not reference counted, so the single release in completeIntent frees the lock.
            lock.setReferenceCounted(false);
            // The 60000 ms timeout frees the lock after 60 seconds even if completeIntent is never
            // called.
            lock.acquire(60000);
            wakeLocks.put(id, lock);
            return component;
        }
    }

    public static boolean completeIntent(Intent intent) {
        int id = intent.getIntExtra(WAKE_LOCK_EXTRA, 0);
        // An intent without the extra reads as 0 and is not treated as a wakeful start.
        if (id == 0) {
            return false;
        }
        synchronized (wakeLocks) {
            PowerManager.WakeLock lock = wakeLocks.get(id);
            if (lock != null) {
                lock.release();
                wakeLocks.remove(id);
                return true;
            }
            return true;
        }
    }
}
