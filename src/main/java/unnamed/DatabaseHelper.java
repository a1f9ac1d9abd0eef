/*
 * Owns the local measurement database file of one MeasurementController. It counts itself into the
 * controller's tallies, and opens the file lazily through a single SQLiteOpenHelper that creates
 * the raw_events and trigger_uris tables. It runs the cleanup task only when that file already
 * exists on disk.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Local measurement database of a MeasurementController: raw events and trigger URIs. */
public final class DatabaseHelper extends ServiceComponent {
    public final MeasurementController controller;
    private SQLiteOpenHelper openHelper;

    public DatabaseHelper(MeasurementController controller) {
        super(controller.host);
        this.controller = controller;
        // Counted here at construction, while init adds to initializedCount, so the two tallies
        // differ until init has run.
        controller.registeredCount++;
    }

    @Override
    public boolean onInitialize() {
        return false;
    }

    public final void init() {
        initialize();
        controller.initializedCount++;
    }

    public final boolean isReady() {
        Context context = ((ServiceHost) host).context;
        return context.getDatabasePath("google_app_measurement_local.db").exists();
    }

    /**
     * Synchronized so that concurrent first calls build only one helper; later calls reuse it.
     */
    public final synchronized SQLiteDatabase openDatabase() {
        if (openHelper == null) {
            openHelper = new SQLiteOpenHelper(((ServiceHost) host).context, "google_app_measurement_local.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    db.execSQL("CREATE TABLE IF NOT EXISTS raw_events (name TEXT, timestamp INTEGER, elapsed_time INTEGER, data BLOB)");
                    db.execSQL("CREATE TABLE IF NOT EXISTS trigger_uris (trigger_uri TEXT, timestamp_millis INTEGER, source INTEGER)");
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return openHelper.getWritableDatabase();
    }

    /** Clears the elapsed times of stored raw events, which mean nothing after a restart. */
    public final void cleanUp() {
        checkMain();
        checkInitialized();
        // A missing file means nothing is stored, so the task is skipped, and isReady only checks
        // for the file without creating it.
        if (isReady()) {
            new DispatchTask(this, (byte) 20).run();
        }
    }
}
