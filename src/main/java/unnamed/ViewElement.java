package unnamed;

/**
 * Base of the elements a view is built from; subclasses add what they show.
 */
public abstract class ViewElement {
}
