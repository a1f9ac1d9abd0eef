package unnamed;

/**
 * A coroutine running in the scope of a caller's continuation g: when it completes, l resumes g
 * with the final state.
 */
public abstract class iq1 {
    public final xs g;
    public final qt context;

    public iq1(xs g, qt context) {
        this.g = g;
        this.context = context;
    }

    public void l(Object state) {
        g.e(state);
    }
}
