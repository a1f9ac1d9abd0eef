package unnamed;

/** Told when diagnostics were taken and when the diagnosed work finished. */
public interface DiagnosticsCallback {
    void onDiagnostic();

    void onFinished();
}
