package unnamed;

/** An open connection to the app's SQLite database: statements are prepared on it. */
public interface Connection extends AutoCloseable {
    SqlStatement prepare(String sql);

    @Override
    void close();
}
