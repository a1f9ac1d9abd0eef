/*
 * Declares a final ViewElement subtype that adds no members of its own.
 */
package unnamed;

public final class EmptyElement extends ViewElement {
}
