package unnamed;

/**
 * Receives progress updates as a position out of a maximum.
 */
public interface ProgressListener {
    void onProgress(int progress, int max);
}
