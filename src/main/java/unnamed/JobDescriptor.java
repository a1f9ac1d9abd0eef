package unnamed;

/** Which backend an upload job is for, its optional extras and its priority. */
public final class JobDescriptor {
    public final String backendName;
    public final byte[] extras;
    public final UploadPriority priority;

    public JobDescriptor(String backendName, byte[] extras, UploadPriority priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }
}
