package unnamed;

/** Told how far a batch of scheduled animation steps has run, and when it is done. */
public interface BatchedDraw {
    void onProgress(int offset, int end);

    void onFinished();
}
