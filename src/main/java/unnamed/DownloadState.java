package unnamed;

/** The state of one download: finished once it ends, failed with errorMessage when it went wrong. */
public final class DownloadState {
    public String errorMessage;
    public volatile boolean finished;
    public volatile boolean failed;

    public final void finish(boolean failed) {
        this.failed = failed;
        this.finished = true;
    }
}
