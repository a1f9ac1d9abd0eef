/*
 * Defines the Room database, its DAO getters, and the one place that builds and caches it.
 * getDatabase assembles a DatabaseConfiguration from the application context and finds the
 * generated subclass by a name derived from this class. It instantiates that subclass
 * reflectively, initialises it with the configuration and stores it in INSTANCE, which later calls
 * return. Any Throwable raised on the way leaves INSTANCE unset and reaches the caller unchanged
 * through sneakyThrow.
 */
package com.qualera.db;

import android.app.ActivityManager;
import android.content.Context;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import com.gallatec.qualera.AppController;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.Executor;

import unnamed.Checks;
import unnamed.ClassRef;
import unnamed.ClassRefs;
import unnamed.StringFunctions;
import unnamed.StringUtils2;

/**
 * The Room database class for the application.
 */
public abstract class AppDB extends RoomDatabase {

    /**
     * Each getter is abstract here and is supplied by the generated subclass that getDatabase
     * loads and casts to AppDB.
     */
    public abstract UserDao getUserDao();
    public abstract ResultDao getResultDao();
    public abstract NotifyDao getNotifyDao();
    public abstract ChallengeResultDao getChallengeResultDao();
    public abstract BookmarkDao getBookmarkDao();
    public abstract LectureActivityDao getLectureActivityDao();
    public abstract LectureTestDao getLectureTestDao();
    public abstract UsageDao getUsageDao();
    public abstract RoundDao getRoundDao();
    public abstract ScoreDao getScoreDao();
    public abstract QuestionAttemptDao getQuestionAttemptDao();
    public abstract TutorChatDao getTutorChatDao();

    /**
     * Package-private and assigned only after init has run on the new instance, so a non-null
     * value read here is a configured database.
     */
    static volatile AppDB INSTANCE;

    /**
     * Builds the singleton lazily under the class lock, so only one instance is ever created and
     * every thread sees it once built.
     */
    public static synchronized AppDB getDatabase() {
        try {
            Context context = AppController.getInstance().getApplicationContext();
            AppDB db = INSTANCE;
            if (db == null) {
                Context appContext = context.getApplicationContext();
                // If this check on the fixed name does not pass, no database is built: the code
                // reaches the illegalArgument call and, if that returns, hands back the null held
                // in db.
                boolean blankName = StringFunctions.isBlank("iafsawiicbtrepo");
                db = null;
                if (!blankName) {
                    ArrayList callbacks = new ArrayList<>();
                    ArrayList typeConverters = new ArrayList<>();
                    RoomDatabase.MigrationContainer migrationContainer = new RoomDatabase.MigrationContainer();
                    Set migrationsNotRequiredFrom = new LinkedHashSet<>();
                    LinkedHashSet migrationVersions = new LinkedHashSet<>();
                    ArrayList autoMigrationSpecs = new ArrayList<>();
                    ClassRef classReference = ClassRefs.of(AppDB.class);
                    Executor executor = ArchTaskExecutor.getIOThreadExecutor();
                    if (!migrationVersions.isEmpty()) {
                        Iterator iterator = migrationVersions.iterator();
                        while (iterator.hasNext()) {
                            int version = ((Number) iterator.next()).intValue();
                            if (migrationsNotRequiredFrom.contains(version)) {
                                Checks.fail(StringUtils2.appendInt(version,
                                        "Inconsistency detected. A Migration was supplied to addMigration() that has a start or end version equal to a start version supplied to fallbackToDestructiveMigrationFrom(). Start version is: "));
                                return null;
                            }
                        }
                    }
                    FrameworkSQLiteOpenHelperFactory openHelperFactory = new FrameworkSQLiteOpenHelperFactory();
                    Object systemService = appContext.getSystemService("activity");
                    // A missing service, or one that is not an ActivityManager, gives null here,
                    // which the configuration below treats like a low-RAM device.
                    ActivityManager manager = systemService instanceof ActivityManager
                            ? (ActivityManager) systemService : null;
                    // Write-ahead logging is used only when the activity manager exists and the
                    // device is not low on RAM; otherwise the journal mode is TRUNCATE. The single
                    // IO executor fills both executor slots.
                    DatabaseConfiguration config = new DatabaseConfiguration(appContext, "iafsawiicbtrepo", openHelperFactory,
                            migrationContainer, callbacks, true,
                            manager != null && !manager.isLowRamDevice()
                            ? JournalMode.WRITE_AHEAD_LOGGING : JournalMode.TRUNCATE, executor, executor, null,
                            false, true, migrationsNotRequiredFrom, null, null, null, null,
                            typeConverters, autoMigrationSpecs, false, null, null);
                    Class dbClass = classReference.getJavaClass();
                    Package dbPackage = dbClass.getPackage();
                    String packageName;
                    // A class with no package, or a package without a name, is treated as being in
                    // the empty package. The name below is then not trimmed, and no package prefix
                    // is added when loading.
                    if (dbPackage == null || (packageName = dbPackage.getName()) == null) {
                        packageName = "";
                    }
                    String canonicalName = dbClass.getCanonicalName();
                    // generated implementation is named <ClassName>_Impl in the same package
                    String simpleName = (packageName.length() != 0
                            ? canonicalName.substring(packageName.length() + 1) : canonicalName)
                            .replace('.', '_');
                    // For com.qualera.db.AppDB the package name is 14 characters long, so the
                    // substring starts at 15 and gives AppDB. That becomes AppDB_Impl, loaded as
                    // com.qualera.db.AppDB_Impl; a nested name such as Outer.Inner would become
                    // Outer_Inner.
                    String implName = simpleName.concat("_Impl");
                    Object instance;
                    try {
                        // Loads the class with AppDB's own class loader and runs its static
                        // initialisation.
                        Class<?> implClass = Class.forName(
                                packageName.length() == 0 ? implName : packageName + "." + implName, true,
                                dbClass.getClassLoader());
                        // Needs an accessible no-argument constructor. If it is missing or throws,
                        // the exceptions raised are not among those caught below, so they go to
                        // the outer handler and on to the caller unwrapped.
                        instance = implClass.getDeclaredConstructor().newInstance();
                    } catch (ClassNotFoundException e) {
                        // Each listed failure is wrapped in a RuntimeException naming the class,
                        // with the original exception kept as the cause.
                        throw new RuntimeException("Cannot find implementation for " + dbClass.getCanonicalName() + ". "
                                + implName + " does not exist. Is Room annotation processor correctly configured?", e);
                    } catch (IllegalAccessException e) {
                        throw new RuntimeException("Cannot access the constructor " + dbClass.getCanonicalName(), e);
                    } catch (InstantiationException e) {
                        throw new RuntimeException("Failed to create an instance of " + dbClass.getCanonicalName(), e);
                    }
                    RoomDatabase database = (RoomDatabase) instance;
                    // init must come before the assignment so INSTANCE never holds an unconfigured
                    // database.
                    database.init(config);
                    return INSTANCE = (AppDB) database;
                }
                Checks.illegalArgument("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
            }
            return db;
        } catch (Throwable thrown) {
            // sneakyThrow never returns. The throw only tells the compiler this path ends, and the
            // caller receives the original Throwable, not a wrapper.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows any throwable, checked ones included, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so nothing is checked and the throwable leaves as
        // itself; checked exceptions escape even though getDatabase declares none.
        throw (T) thrown;
    }
}
