package unnamed;

/** A new value for an observable state, applied by a StateTask on the state's handler thread. */
public final class ValueUpdate {
    public final int value;

    public ValueUpdate(int value) {
        this.value = value;
    }
}
