package unnamed;

/** Runs the statements that move a database from one schema version to another. */
public interface StatementRunner {
    void run(ConnectionWrapper connection, int startVersion, int endVersion);
}
