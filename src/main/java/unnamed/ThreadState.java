package unnamed;

/** What a thread has registered about itself: whether it is active and what it holds. */
public final class ThreadState {
    public boolean active;
    public Object holder;
}
