/*
 * Static helpers for the classroom screens. They turn display metrics into grid column counts,
 * give epoch-second clocks, day numbers and duration text, build SQL placeholders and supply the
 * default view model factory and extras. They also build intents for sharing, for opening a
 * subject and for mailing an error report, and they export, import and delete a subject's
 * downloaded materials. Export and import put a callback into the activity's resultCallbacks under
 * their request code before starting the document picker, so the picked Uri reaches that callback.
 * The file work then runs through TaskRunner.runAsync, and its outcome is shown as a message. The
 * last methods give single-element CoroutineContext get, minusKey and plus.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.net.Uri;
import android.util.DisplayMetrics;
import androidx.gridlayout.widget.GridLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.gallatec.qualera.AppController;
import com.gallatec.qualera.ClassroomSubjectActivity;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import java.io.Closeable;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Screen metrics and grid columns, dates and durations, view model defaults and the classroom's
 * material import and export.
 */
public final class ClassroomHelper {
    /**
     * The keys of the callbacks in resultCallbacks; the two must differ so that an export result
     * never reaches the import callback.
     */
    public static final int EXPORT_REQUEST_CODE = 0x5e1;
    public static final int IMPORT_REQUEST_CODE = 0x5e2;

    private ClassroomHelper() {
    }

    // ---- screen

    private static DisplayMetrics metrics() {
        // Uses the system resources, so no Context is needed.
        return Resources.getSystem().getDisplayMetrics();
    }

    public static float getDensity() {
        return metrics().density;
    }

    public static float density() {
        return getDensity();
    }

    /** The display density, the scale factor of dp sizes. */
    public static float nextFloat() {
        return getDensity();
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    /** One column per 360 dp of screen width, at least one. */
    public static int getColumnCount() {
        // For example, 1080 px at density 3 is 360 dp, giving 1 column, and 2560 px at density 2
        // is 1280 dp, giving 3. Below 360 dp the cast gives 0, which max raises to 1.
        float widthDp = getScreenWidth() / getDensity();
        return Math.max(1, (int) (widthDp / 360));
    }

    public static int getSpanCount() {
        return getColumnCount();
    }

    public static int getGridSpanCount() {
        return getColumnCount();
    }

    public static int gridColumns() {
        return getColumnCount();
    }

    public static void updateSpanCount(RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only a GridLayoutManager has a span count; other managers just get the relayout.
        if (manager instanceof androidx.recyclerview.widget.GridLayoutManager) {
            ((androidx.recyclerview.widget.GridLayoutManager) manager).setSpanCount(getSpanCount());
        }
        recyclerView.requestLayout();
    }

    public static void updateColumns(RecyclerView recyclerView) {
        updateSpanCount(recyclerView);
    }

    /** Filter grids hold two cells (label and field) per column. */
    public static void updateColumnCount(GridLayout grid) {
        if (grid != null) {
            // For example, 3 columns give 6 grid cells.
            grid.setColumnCount(getColumnCount() * 2);
        }
    }

    public static void updateGridColumns(GridLayout grid) {
        updateColumnCount(grid);
    }

    public static void setupFilterGrid(GridLayout grid) {
        updateColumnCount(grid);
    }

    public static ColorStateList getColorStateList(Context context, int id) {
        try {
            // An unknown id throws NotFoundException, which is turned into null.
            return context.getColorStateList(id);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    // ---- time

    public static long currentTime() {
        // Integer division drops the milliseconds.
        return System.currentTimeMillis() / 1000;
    }

    public static long currentTimeSeconds() {
        return currentTime();
    }

    public static long currentDate() {
        return currentTime();
    }

    public static long today() {
        return currentTime();
    }

    /** The day number of a time in seconds (days since 1970, UTC). */
    public static long dayIndex(long seconds) {
        // For example, 172800 gives day 2. Times within a day truncate to that day's number.
        return seconds / 86400;
    }

    public static long dayToSeconds(int day) {
        // The long literal keeps day * 86400 from overflowing int for large days.
        return day * 86400L;
    }

    /** The day number of a date, as the date fields keep it in their tags. */
    public static long millisOf(DateTime date) {
        // withZoneRetainFields keeps the wall-clock fields and reads them as UTC, so the day
        // number depends on the calendar date, not on the device zone. For example, 2 January 1970
        // 00:00 local gives 86,400,000 ms, which is day 1.
        return TimeUnit.MILLISECONDS.toDays(date.withZoneRetainFields(DateTimeZone.UTC).getMillis());
    }

    public static long toTimestamp(DateTime date) {
        return date.getMillis() / 1000;
    }

    public static DateTime startOfDay(DateTime date) {
        return date.withTimeAtStartOfDay();
    }

    public static String formatDate(int seconds, String pattern) {
        // Multiplying by 1000L keeps the milliseconds in long range.
        return new DateTime(seconds * 1000L).toString(pattern);
    }

    /** "1 hour 5 minutes 3 seconds" style; zero parts are left out. */
    public static String formatDuration(int seconds, String hourName, String minuteName, String secondName, boolean plural) {
        // For example, 3903 seconds gives h = 1, m = 5 and s = 3.
        int h = seconds / 3600;
        int m = (seconds % 3600) / 60;
        int s = seconds % 60;
        StringBuilder sb = new StringBuilder();
        appendPart(sb, h, hourName, plural);
        appendPart(sb, m, minuteName, plural);
        appendPart(sb, s, secondName, plural);
        if (sb.length() == 0) {
            // When every part is zero the text is "0 second", or "0 seconds" with plural.
            sb.append(0).append(' ').append(plural ? secondName + "s" : secondName);
        }
        // trim drops the space that appendPart leaves after the last part.
        return sb.toString().trim();
    }

    private static void appendPart(StringBuilder sb, int value, String name, boolean plural) {
        if (value > 0) {
            sb.append(value).append(' ').append(name);
            // The "s" is added only when the value is not 1, giving "1 hour 5 minutes 3 seconds".
            if (plural && value != 1) {
                sb.append('s');
            }
            sb.append(' ');
        }
    }

    /** hh:mm:ss, the form the test duration label and the timer show (and the test setup parses). */
    public static String formatDuration(int seconds) {
        return formatSeconds(seconds);
    }

    /** hh:mm:ss */
    public static String formatSeconds(int seconds) {
        // Hours are not wrapped at 24, so 90000 gives "25:00:00".
        return String.format("%02d:%02d:%02d", seconds / 3600, (seconds % 3600) / 60, seconds % 60);
    }

    // ---- SQL

    /** "?,?,?" for an IN list of count values. */
    public static void appendPlaceholders(int count, StringBuilder builder) {
        // A count of 0 appends nothing; a count of 3 appends "?,?,?".
        for (int i = 0; i < count; i++) {
            builder.append('?');
            if (i < count - 1) {
                builder.append(',');
            }
        }
    }

    public static void closeAndSuppress(Closeable closeable, Throwable cause) {
        if (closeable == null) {
            return;
        }
        // With no pending cause, a failure to close is dropped. With one, the failure is attached
        // to it as suppressed, so the original exception stays primary.
        if (cause == null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
            return;
        }
        try {
            closeable.close();
        } catch (Throwable t) {
            cause.addSuppressed(t);
        }
    }

    // ---- view models

    public static ViewModelFactory getDefaultFactory(Activity activity) {
        // The factory is built once from the first activity's application and reused by every
        // later call.
        AppViewModelFactory factory = AppViewModelFactory.instance;
        if (factory == null) {
            factory = new AppViewModelFactory(activity.getApplication());
            AppViewModelFactory.instance = factory;
        }
        return factory;
    }

    public static ViewModelFactory getDefaultViewModelFactory(Activity activity) {
        return getDefaultFactory(activity);
    }

    public static ModelExtras getDefaultExtras(Activity activity) {
        ModelExtras extras = new ModelExtras();
        // The extras carry the application under applicationKey, the entry the factory reads.
        extras.map.put(AppViewModelFactory.applicationKey, activity.getApplication());
        return extras;
    }

    public static ModelExtras getDefaultCreationExtras(Activity activity) {
        return getDefaultExtras(activity);
    }

    public static ModelExtras getCreationExtras(Activity activity) {
        return getDefaultExtras(activity);
    }

    // ---- intents

    public static void requestPermission(Activity activity, String[] permissions, int requestCode) {
        // Only ungranted permissions are requested. When all are granted, no request is made and
        // no permission result follows.
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            activity.requestPermissions(missing.toArray(new String[0]), requestCode);
        }
    }

    public static void shareText(Context context, String text, String title) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(intent, "Share via");
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }

    /** Shares the text (a notification's Share action), titled with the given title. */
    public static void launch(Context context, String text, String title) {
        shareText(context, text, title);
    }

    /** Opens the classroom of a subject, at the named material when one is given. */
    public static void openClassroom(Context context, String subject, String material) {
        Intent intent = new Intent(context, ClassroomSubjectActivity.class);
        intent.putExtra("subject", subject);
        // With no material, the extra is left out entirely.
        if (material != null) {
            intent.putExtra("material", material);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Reports an error in a question: a mail to the support address naming the question by its
     * exam type, subject, chapter and number; without a mail app the user is told so.
     */
    public static void openQuestion(Context context, String examType, String subject, String chapter, String number) {
        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + AppConfig.supportEmail));
        mail.putExtra(Intent.EXTRA_SUBJECT, "Error in question: " + examType + " " + subject + " > " + chapter + " > " + number);
        if (!(context instanceof Activity)) {
            mail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // ACTION_SENDTO with a mailto Uri matches only mail apps; when none is installed,
        // startActivity throws ActivityNotFoundException.
        try {
            context.startActivity(mail);
        } catch (android.content.ActivityNotFoundException e) {
            ListShuffler.showMessage(context, "No mail app is installed.", "Report Error");
        }
    }

    // ---- classroom materials

    /** Lets the user pick where to save a zip of the subject's downloaded materials. */
    public static void exportMaterials(final ItemCollection collection, final BaseActivity2 activity) {
        // Registered before the picker starts. put replaces any earlier export callback under the
        // same code.
        activity.resultCallbacks.put(EXPORT_REQUEST_CODE, (ResultCallback2) result -> {
            final Uri uri = ((Intent) result).getData();
            // Without a Uri nothing is written and no message is shown.
            if (uri == null) {
                return;
            }
            final String title = StringFormatter.concatThree("Export ", collection.title, " Materials");
            // The zip is written off the main thread. The supplier turns success or any exception
            // into TRUE or FALSE, and the consumer picks the message from that.
            TaskRunner.runAsync(() -> {
                try (OutputStream out = activity.getContentResolver().openOutputStream(uri)) {
                    collection.writeZip(out);
                    return Boolean.TRUE;
                } catch (Exception e) {
                    return Boolean.FALSE;
                }
            }, ok -> ListShuffler.showMessage(activity, (Boolean) ok
                    ? "Successfully exported " + collection.title + " class materials."
                    : "Failed to export " + collection.title + " class materials.", title));
        });
        // The picker suggests the file name "<title> materials.zip".
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("application/zip");
        intent.putExtra(Intent.EXTRA_TITLE, collection.title + " materials.zip");
        activity.startActivityForResult(intent, EXPORT_REQUEST_CODE);
    }

    /**
     * Lets the user pick a zip made by exportMaterials and unpacks the subject's materials from it
     * into the lecture folder; the callback runs once it is done.
     */
    public static void importMaterials(final ItemCollection collection, final BaseActivity2 activity, final Runnable onDone) {
        activity.resultCallbacks.put(IMPORT_REQUEST_CODE, (ResultCallback2) result -> {
            Uri uri = ((Intent) result).getData();
            if (uri == null) {
                return;
            }
            InputStream input;
            try {
                input = activity.getContentResolver().openInputStream(uri);
            } catch (Exception e) {
                ListShuffler.showMessage(activity, "The selected file could not be opened.", "Import Materials");
                return;
            }
            ArrayList<String> names = new ArrayList<>();
            File outDir = null;
            // Collects the file names of the file-type items. The target folder is the parent of
            // the last such item's lecture path.
            for (TopicItem item : collection.items) {
                if (item.isFileType()) {
                    File target = new File(item.getLectureFilePath());
                    names.add(target.getName());
                    outDir = target.getParentFile();
                }
            }
            // With no file-type item there is nowhere to unpack, so the opened stream is closed
            // here.
            if (outDir == null) {
                closeAndSuppress(input, null);
                ListShuffler.showMessage(activity, StringFormatter.concatThree("No material is imported into ", collection.title, " class."), "Import Materials");
                return;
            }
            // Creates the lecture folder when it does not exist yet.
            outDir.mkdirs();
            androidx.appcompat.app.AlertDialog dialog = AppUtils.createLoadingDialog(activity);
            // The open stream passes to the supplier and is not closed here. The loading dialog
            // and onDone go to the consumer.
            TaskRunner.runAsync(new TaskSupplier2(input, names, outDir, collection.title),
                    new ImportResultConsumer(dialog, onDone, activity));
        });
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("application/zip");
        activity.startActivityForResult(intent, IMPORT_REQUEST_CODE);
    }

    /**
     * Asks before deleting the downloaded lecture files of the given materials and their decrypted
     * copies; the subject's current material is shown again once they are gone.
     */
    public static void deleteMaterials(final ItemCollection collection, final java.util.List items, final ClassroomSubjectActivity activity) {
        final ArrayList<TopicItem> downloaded = new ArrayList<>();
        for (Object obj : items) {
            TopicItem item = (TopicItem) obj;
            // Only file items whose local file exists count, so the count in the dialog matches
            // what gets deleted.
            if (item != null && item.isFileType() && !item.isLocalFileMissing()) {
                downloaded.add(item);
            }
        }
        if (downloaded.isEmpty()) {
            ListShuffler.showMessage(activity, StringFormatter.concatThree("No downloaded material to delete in ", collection.title, " class."), "Delete Materials");
            return;
        }
        AppUtils.showAlertDialog(activity, "You are about to delete " + downloaded.size() + " downloaded " + collection.title
                + " materials. They can be downloaded again.", "Delete Materials", "Delete", () -> {
            for (TopicItem item : downloaded) {
                // The results of delete are not checked. Each item's cached copy, named by its
                // fileAttribute Filename, is deleted as well.
                new File(item.getLectureFilePath()).delete();
                new File(FileUtils.getCacheDir("zchehtemndgad"), item.fileAttribute.Filename).delete();
            }
            // Redisplays the current material so the screen reflects the removed files.
            TopicItem current = collection.currentItem();
            if (current != null) {
                activity.showMaterial(current);
            }
        }, "Cancel");
    }

    /** The element itself when its key is key, else null: a single element's get. */
    public static DbValue get(DbValue element, kotlin.coroutines.CoroutineContext.Key key) {
        // Keys are compared by identity.
        return element.getKey() == key ? element : null;
    }

    /** The empty context when the element's key is key, else the element: a single element's minusKey. */
    public static CoroutineContext minusKey(DbValue element, kotlin.coroutines.CoroutineContext.Key key) {
        return element.getKey() == key ? EmptyContext.INSTANCE : element;
    }

    /** Adds other's elements to context, replacing those of the same key and keeping the dispatcher last. */
    public static CoroutineContext plus(CoroutineContext context, CoroutineContext other) {
        // An empty other returns context unchanged without folding.
        if (other == EmptyContext.INSTANCE) {
            return context;
        }
        // The fold starts from context and combines it with each of other's elements through
        // CombineOperator kind 1.
        return (CoroutineContext) other.fold(context, new CombineOperator((byte) 1));
    }

    /** Runs the task with the scope as its receiver. */
    public static Object handleTask(TaskScope scope, DbTask task, ContinuationCallback continuation) {
        // Returns whatever task.run returns.
        return task.run(scope, continuation);
    }
}
