package unnamed;

import kotlin.coroutines.CoroutineContext.Key;

/** An element of a coroutine context: a context holding only itself, found by its key. */
public interface DbValue extends CoroutineContext {
    ContextKey getKey();
}
