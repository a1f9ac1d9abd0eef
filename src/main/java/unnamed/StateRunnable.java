package unnamed;

/** Work on a state store's dispatcher thread; kind 1 shows the new state in value. */
public final class StateRunnable implements Runnable {
    public final byte kind;
    public final Object target;
    public final Object value;

    public StateRunnable(Object target, Object value, byte kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                ((StateStore) target).publish(value);
                break;
        }
    }
}
