package unnamed;

/** A disposable held on its own in a list container. */
public interface SingleDisposable extends Disposable {
}
