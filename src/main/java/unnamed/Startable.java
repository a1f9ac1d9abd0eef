package unnamed;

/** A screen that closes its message dialog when the dialog's action starts. */
public interface Startable {
    void start();
}
