package unnamed;

/** Hands out delegates and is released once the work using them is done; release runs its cleanup. */
public class DelegateFactory {
    public final Runnable onRelease;

    public DelegateFactory(Runnable onRelease) {
        this.onRelease = onRelease;
    }

    public void release() {
        if (onRelease != null) {
            onRelease.run();
        }
    }
}
