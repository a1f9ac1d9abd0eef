package unnamed;

/** Completion handler that calls the wrapped handler with the job's cause once the job completes. */
public final class PlainCallback extends CompletionCallback {
    public final Transformer handler;

    public PlainCallback(Transformer handler) {
        this.handler = handler;
    }

    @Override
    public void onError(Throwable cause) {
        handler.transform(cause);
    }
}
