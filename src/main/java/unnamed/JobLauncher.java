package unnamed;

/** Something that starts its background job on request. */
public interface JobLauncher {
    void launch();
}
