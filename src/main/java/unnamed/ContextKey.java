package unnamed;

import kotlin.coroutines.CoroutineContext.Key;

/** The key of a coroutine context element. PRIMARY is the key of the dispatcher (the interceptor). */
public interface ContextKey extends Key {
    ContextKey PRIMARY = RandomSource.kindOne;
}
