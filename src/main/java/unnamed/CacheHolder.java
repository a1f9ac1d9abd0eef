package unnamed;

/** A connection with its cache of prepared statements, keyed by SQL. */
public final class CacheHolder {
    public final Connection connection;
    public final KeyedCache statements;

    public CacheHolder(Connection connection) {
        this.connection = connection;
        this.statements = new KeyedCache(this);
    }

    /** The prepared statement for sql, prepared once and then reused. */
    public SqlStatement prepare(String sql) {
        return (SqlStatement) statements.lookup(sql);
    }

    public void close() {
        statements.evictAll();
        connection.close();
    }
}
