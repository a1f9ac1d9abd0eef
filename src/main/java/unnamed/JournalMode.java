/*
 * The three journal modes that can be chosen for a database: automatic, truncate and write-ahead
 * logging.
 */
package unnamed;

public enum JournalMode {
    AUTOMATIC,
    TRUNCATE,
    WRITE_AHEAD_LOGGING
}
