package unnamed;

/** A context element that intercepts continuations, found under ContextKey.PRIMARY. */
public interface ContextInterceptor extends DbValue {
    @Override
    default ContextKey getKey() {
        return ContextKey.PRIMARY;
    }
}
