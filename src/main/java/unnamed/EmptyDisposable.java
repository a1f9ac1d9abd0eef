package unnamed;

/** A disposable with nothing to release, handed out when no work was scheduled. */
public final class EmptyDisposable implements Disposable {
    public static final EmptyDisposable INSTANCE = new EmptyDisposable();

    private EmptyDisposable() {
    }

    @Override
    public void dispose() {
    }
}
