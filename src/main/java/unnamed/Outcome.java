package unnamed;

/** A stored state; a newer state replaces a pending one only when its priority is higher. */
public abstract class Outcome {
    public final int priority;

    public Outcome(int priority) {
        this.priority = priority;
    }
}
