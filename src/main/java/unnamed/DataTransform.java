package unnamed;

/**
 * A data update step wrapping a transform of the current data; kind 0 hands the current value
 * (and the continuation) straight to the transform. state carries the step's own resume state.
 */
public final class DataTransform implements SuspendFunction {
    public final SuspendFunction transform;
    public Object state;
    public final byte kind;

    public DataTransform(SuspendFunction transform, Object state, byte kind) {
        this.transform = transform;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object combine(Object current, Object continuation) {
        return transform.combine(current, continuation);
    }
}
