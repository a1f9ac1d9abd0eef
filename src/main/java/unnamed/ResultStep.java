package unnamed;

import java.util.function.Consumer;

/**
 * The main-thread half of a two-step background job: the background step leaves its outcome in
 * the shared one-slot array, and kind 0 hands that outcome to the callback.
 */
public final class ResultStep implements Consumer {
    public final byte kind;
    public final Object callback;
    public final Object[] results;

    public ResultStep(Object callback, Object[] results, byte kind) {
        this.kind = kind;
        this.callback = callback;
        this.results = results;
    }

    @Override
    public void accept(Object ignored) {
        switch (kind) {
            default:
                ((Consumer) callback).accept(results[0]);
                break;
        }
    }
}
