package unnamed;

/** A coroutine started in a given context, active from the start or not. */
public final class ScopedCoroutine extends CoroutineBase {
    public ScopedCoroutine(CoroutineContext parentContext, boolean active) {
        super(parentContext, active);
    }
}
