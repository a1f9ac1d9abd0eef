package unnamed;

/** The session used when none is stored: it holds no connection, so closing it does nothing. */
public final class DefaultSession extends Session {
    public static final DefaultSession INSTANCE = new DefaultSession();

    private DefaultSession() {
        super(null);
    }

    @Override
    public void close() {
    }
}
