package unnamed;

/** The receiver that database tasks run in; a task reaches it through handleTask. */
public interface TaskScope {
}
