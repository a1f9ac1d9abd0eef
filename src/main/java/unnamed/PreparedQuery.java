package unnamed;

public final class PreparedQuery implements kotlin.jvm.functions.Function0 {
  public final BillingExecutor database;
  public final String sql;
  public final byte mode;

  public PreparedQuery(BillingExecutor database, String sql, byte mode) {
    this.mode = mode;
    this.database = database;

    this.sql = sql;
  }

  @Override
  public final Object invoke() {

    switch (mode) {
      // Mode 0 opens the connection read-only
      case 0:
        Connection connection = database.openConnection(sql);
        // In SQLite, query_only makes this connection reject any statement that would write to the
        // database.
        SqlUtils.execute(connection, "PRAGMA query_only = 1");

        return connection;

      default:
        return database.openConnection(sql);
    }
  }
}
