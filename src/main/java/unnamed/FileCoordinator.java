package unnamed;

/** Coordinates access to one data file between the processes that use it. */
public interface FileCoordinator {
    /** Counts one more change of the file's data and gives the new version. */
    int next();
}
