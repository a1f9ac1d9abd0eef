package unnamed;

/** The outcome of a background request: 0 on success, otherwise the failure code. */
public final class TaskResult {
    public final int code;
    /** The tool replies of a tutor turn (BackgroundStep). */
    public java.util.List replies;

    public TaskResult(int code) {
        this.code = code;
    }

    public boolean isSuccess() {
        return code == 0;
    }
}
