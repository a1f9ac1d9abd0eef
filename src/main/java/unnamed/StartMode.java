package unnamed;

/** How a coroutine starts: dispatched, lazily on first need, atomically, or at once on this thread. */
public enum StartMode {
    DEFAULT,
    LAZY,
    ATOMIC,
    UNDISPATCHED
}
