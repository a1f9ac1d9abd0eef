package unnamed;

/**
 * Deferred action of a screen, by kind: 26 leaves the map game.
 */
public final class TaskAction implements Runnable {
    public final byte kind;
    public final Object target;

    public TaskAction(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 26) {
            ((MapGameFragment) target).requireActivity().finish();
        }
    }
}
