package unnamed;

/** Makes a new component each time it is asked. */
public interface ComponentFactory {
    Component create();
}
