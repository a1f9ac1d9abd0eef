package unnamed;

/**
 * Receives progress updates and a single completion notice.
 */
public interface ProgressListener {
    void onProgress(int progress);
    void onFinished();
}
