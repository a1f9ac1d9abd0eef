package unnamed;

/** Opens one of a set of dialogs. */
public interface DialogOpener {
}
