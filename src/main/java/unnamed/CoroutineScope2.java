package unnamed;

/** A scope that coroutines are started in; its context is handed to every coroutine it starts. */
public interface CoroutineScope2 {
    CoroutineContext getCoroutineContext();
}
