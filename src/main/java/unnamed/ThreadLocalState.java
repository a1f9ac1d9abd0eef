package unnamed;

/**
 * The thread locals a context set on entering a thread: elements[i] was set and values[i] is the
 * value it had before, for the first size slots.
 */
public final class ThreadLocalState {
    public final CoroutineContext context;
    public final Object[] values;
    public final ThreadLocalValue[] elements;
    public int size;

    public ThreadLocalState(int count, CoroutineContext context) {
        this.context = context;
        this.values = new Object[count];
        this.elements = new ThreadLocalValue[count];
    }

    /** Puts every saved value back, the last set first. */
    public void restore() {
        for (int i = size - 1; i >= 0; i--) {
            elements[i].threadLocal.set(values[i]);
        }
    }
}
