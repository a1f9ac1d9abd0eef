package unnamed;

/** Work handed over as a value and run when invoked; gives what it made. */
public interface QueryFactory {
    Object invoke();
}
