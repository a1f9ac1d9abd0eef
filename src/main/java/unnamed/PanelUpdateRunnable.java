package unnamed;

/**
 * Lays a panel out again after a layout pass found it changed: kind 1 after it was collapsed or
 * expanded, kind 2 after its width changed while expanded.
 */
public final class PanelUpdateRunnable implements Runnable {
    public final PanelBehavior behavior;
    public final byte kind;

    public PanelUpdateRunnable(PanelBehavior behavior, byte kind) {
        this.behavior = behavior;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                behavior.anchorView.requestLayout();
                return;
            default:
                behavior.anchorView.invalidate();
                behavior.anchorView.requestLayout();
                return;
        }
    }
}
