package unnamed;

/**
 * A job that runs in the scope of a caller's continuation g: when it completes, l resumes g with
 * the final state.
 */
public class ScopedJob extends JobBase {
    public final xs g;
    public final qt context;

    public ScopedJob(xs g, qt context) {
        this.g = g;
        this.context = context;
    }

    @Override
    public void afterCompletion(Object finalState) {
        l(finalState);
    }

    public void l(Object state) {
        g.e(state);
    }
}
