package unnamed;

/** Coordinates access to one data file between the processes that use it. */
public interface FileCoordinator {
}
