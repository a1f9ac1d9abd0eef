package unnamed;

/** A session held open over one connection; closing the session closes its connection. */
public class Session implements AutoCloseable {
    public final Connection connection;

    public Session(Connection connection) {
        this.connection = connection;
    }

    @Override
    public void close() {
        this.connection.close();
    }
}
