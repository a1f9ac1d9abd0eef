package unnamed;

/**
 * Hears an animation's ticks and its end. Kind 2 serves the splash: each tick redraws the view
 * (restyling it when restyle is set); at the end the logo is shown and next runs.
 */
public final class CallbackTask implements BatchedDraw {
    public final byte kind;
    public final Object target;
    public final Runnable next;
    public final boolean restyle;

    public CallbackTask(Object target, Runnable next, byte kind, boolean restyle) {
        this.kind = kind;
        this.target = target;
        this.next = next;
        this.restyle = restyle;
    }

    @Override
    public final void onProgress(int offset, int end) {
        switch (kind) {
            case 2:
                ((SplashAnimator) target).svgView.refresh(restyle);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onFinished() {
        switch (kind) {
            case 2: {
                SplashAnimator animator = (SplashAnimator) target;
                animator.logo.setPropertyRecursive(false, "opacity", 1);
                animator.logo.updateStyles();
                animator.svgView.refresh(restyle);
                next.run();
                return;
            }
            default:
                return;
        }
    }
}
