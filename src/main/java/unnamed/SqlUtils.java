package unnamed;

/** Runs SQL on a connection. */
public final class SqlUtils {
    private SqlUtils() {
    }

    /** Prepares sql, steps it to the end and closes the statement. */
    public static void execute(Connection connection, String sql) {
        SqlStatement statement = connection.prepare(sql);
        try {
            while (statement.step()) {
                // a PRAGMA may answer with a row; it is not needed
            }
        } finally {
            try {
                statement.close();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
