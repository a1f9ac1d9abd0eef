package unnamed;

/** The state of a job that has not completed: active or not, and its list of handlers (null when none). */
public interface IncompleteState {
    boolean isActive();

    ActiveState getList();
}
