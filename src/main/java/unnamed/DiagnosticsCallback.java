package unnamed;

/** Told when diagnostics were taken and when the diagnosed work finished. */
public interface DiagnosticsCallback {
    void onDiagnostic();

    void onFinished();

    /** The install finished with this result code; data is the failure's Throwable, if any. */
    void onResultReceived(int code, Object data);
}
