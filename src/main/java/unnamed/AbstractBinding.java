/*
 * Abstract subtype of bi2 that adds no members and leaves all behaviour to its subclasses.
 */
package unnamed;

public abstract class AbstractBinding extends bi2 {
}
