package unnamed;

/**
 * Start options handed with a MeasurementController to its init task; the task reads none.
 */
public final class Options {
}
