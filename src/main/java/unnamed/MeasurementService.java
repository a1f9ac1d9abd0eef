/*
 * Bundles the log, stored preferences, settings, screen service and event service that recording
 * an engagement needs. It also holds an enabled flag that starts false and changes only when its
 * public field is written.
 */
package unnamed;

/** The measurement components an engagement is recorded through. */
public final class MeasurementService {
    public final MeasurementLog log;
    public final MeasurementPreferences preferences;
    public final Settings settings;
    public final ScreenService screenService;
    public final EventService eventService;
    public boolean enabled;

    public MeasurementService(MeasurementLog log, MeasurementPreferences preferences, Settings settings, ScreenService screenService, EventService eventService) {
        this.log = log;
        this.preferences = preferences;
        this.settings = settings;
        this.screenService = screenService;
        this.eventService = eventService;
    }

    public static final class Settings {
        /**
         * Defaults to false, so isRestricted reports unrestricted until the field is set.
         */
        public boolean restricted;

        public final boolean isRestricted() {
            return this.restricted;
        }
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    /**
     * These three checks throw IllegalStateException with the same message when given null, so a
     * caller stops before using a component that was never built. They differ only in parameter
     * type.
     */
    public static void checkInitialized(MeasurementPreferences preferences) {
        if (preferences == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void checkLogInitialized(MeasurementLog log) {
        if (log == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void checkComponentInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
