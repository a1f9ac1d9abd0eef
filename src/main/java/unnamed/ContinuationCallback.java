package unnamed;

/** A continuation with a named face: resumeWith takes a value or a Failure. */
public interface ContinuationCallback extends xs {
    @Override
    CoroutineContext getContext();

    void resumeWith(Object result);

    @Override
    default void e(Object result) {
        resumeWith(result);
    }
}
