package unnamed;

/**
 * Platform back callback action for an OnBackPressedDispatcher: kinds 0 and 2 hand the back press
 * to the dispatcher, kind 1 cancels a back gesture in progress.
 */
public final class BackActionHandler implements Runnable {
    public final OnBackPressedDispatcher dispatcher;
    public final byte kind;

    public BackActionHandler(OnBackPressedDispatcher dispatcher, byte kind) {
        this.dispatcher = dispatcher;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                dispatcher.resetCurrentCallback();
                return;
            default:
                dispatcher.onBackPressed();
                return;
        }
    }
}
