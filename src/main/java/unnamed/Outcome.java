package unnamed;

/** A stored state; a newer state replaces a pending one only when its priority is higher. */
public abstract class Outcome {
    /** No outcome yet: the first state, which any new outcome replaces. */
    public static final Outcome EMPTY = new Outcome(0) {
    };

    public final int priority;

    public Outcome(int priority) {
        this.priority = priority;
    }
}
